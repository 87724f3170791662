/*
 * Carries one selectable answer of a verification question. Gson fills it from JSON, and it is
 * passed between Android components as a Parcelable. writeToParcel and AnswerChoiceCreator must
 * handle the same fields in the same order: id, then text, then a 0/1 flag followed by the
 * metadata when the flag is 1.
 */
package app.login.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("JoinDeclarationAndAssignment")
class AnswerChoice : Parcelable {
    
    @SerializedName("id")
    val id: String?
    
    @SerializedName("text")
    val text: String
    
    @SerializedName("metadata")
    val metadata: QuestionMetadata?

    constructor(id: String?, text: String, metadata: QuestionMetadata?) {
        this.id = id
        this.text = text
        this.metadata = metadata
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
        if (metadata == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            metadata.writeToParcel(dest, flags)
        }
    }

    class AnswerChoiceCreator : Parcelable.Creator<AnswerChoice> {
        override fun createFromParcel(`in`: Parcel): AnswerChoice {
            return AnswerChoice(
                `in`.readString(),
                `in`.readString()!!,
                if (`in`.readInt() == 0) null else QuestionMetadata.CREATOR.createFromParcel(`in`)
            )
        }

        override fun newArray(size: Int): Array<AnswerChoice?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = AnswerChoiceCreator()
    }

}
