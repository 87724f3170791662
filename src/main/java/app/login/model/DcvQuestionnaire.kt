/*
 * Holds a verification questionnaire: its id, an optional purpose and its ordered questions, as
 * parsed by Gson and moved through Parcels. The parcel layout is the id, then a flag plus the
 * purpose's enum name, then the question count, then a 0/1 flag and body for each question.
 * DcvQuestionnaireCreator reads them back in exactly that order.
 */
package app.login.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("JoinDeclarationAndAssignment")
class DcvQuestionnaire : Parcelable {
    @SerializedName("id")
    val id : String

    @SerializedName("purpose")
    private val purpose : VerificationPurpose?

    @SerializedName("questions")
    val questions : List<VerificationQuestion?>

    constructor(id: String, purpose: VerificationPurpose?, dcvQuestions: List<VerificationQuestion?>) {
        this.id = id
        this.purpose = purpose
        questions = dcvQuestions
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        if (this.purpose == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString((this.purpose).name)
        }
        // Null list entries are kept. For questions [q, null] this writes 2, then 1 and q's
        // fields, then 0, and reading gives back the same two entries.
        dest.writeInt(this.questions.size)
        for (question in this.questions) {
            if (question == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                question.writeToParcel(dest, flags)
            }
        }
    }

    class DcvQuestionnaireCreator : Parcelable.Creator<DcvQuestionnaire> {
        override fun createFromParcel(`in`: Parcel): DcvQuestionnaire {
            val id = `in`.readString()!!
            // valueOf throws IllegalArgumentException for a name that matches no
            // VerificationPurpose constant.
            val purpose = if (`in`.readInt() == 0) null else VerificationPurpose.valueOf(`in`.readString()!!)
            val questionsLen = `in`.readInt()
            val questions = ArrayList<VerificationQuestion?>(questionsLen)
            for (i in 0..<questionsLen) {
                questions.add(if (`in`.readInt() == 0) null else VerificationQuestion.CREATOR.createFromParcel(`in`))
            }
            return DcvQuestionnaire(id, purpose, questions)
        }

        override fun newArray(size: Int): Array<DcvQuestionnaire?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = DcvQuestionnaireCreator()
    }

}
