/*
 * Models one verification question: its kind, group, prompt text, optional image metadata,
 * expected answer format and optional answer choices. Gson parses it, and it is parcelled between
 * components. Enum fields travel as their constant names behind a 0/1 presence flag. Nested
 * metadata and choices use their own writeToParcel methods and creators, and
 * VerificationQuestionCreator must read every field in the order it was written. getAnswerChoices
 * keeps the nullable choices list away from callers.
 */
package app.login.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("JoinDeclarationAndAssignment")
class VerificationQuestion : Parcelable {
    @SerializedName("id")
    val id: String?
    
    @SerializedName("type")
    val questionType: QuestionType?
    
    @SerializedName("group")
    private val group: QuestionGroup?
    
    @SerializedName("text")
    val text: String?
    
    @SerializedName("metadata")
    private val metadata: QuestionMetadata?
    
    @SerializedName("answer_type")
    val answerType: AnswerType?
    
    @SerializedName("answer_country_code")
    private val answerCountryCode: String?

    @SerializedName("answer_choices")
    private val choices: List<AnswerChoice>?

    constructor(
        id: String?,
        questionType: QuestionType?,
        group: QuestionGroup?,
        text: String?,
        metadata: QuestionMetadata?,
        answerType: AnswerType?,
        answerCountryCode: String?,
        choices: List<AnswerChoice>?
    ) {
        this.id = id
        this.questionType = questionType
        this.group = group
        this.text = text
        this.metadata = metadata
        this.answerType = answerType
        this.answerCountryCode = answerCountryCode
        this.choices = choices
    }

    /**
     * Returns an empty list in place of null, so callers can iterate without a null check; the
     * field itself stays null.
     */
    fun getAnswerChoices(): List<AnswerChoice> = choices ?: emptyList()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: id; type flag and name; group flag and name; text; metadata flag and body; answer
     * type flag and name; country code; then the choices block. Any change here needs the same
     * change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        if (this.questionType == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(this.questionType.name)
        }
        if (this.group == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(this.group.name)
        }
        dest.writeString(this.text)
        if (this.metadata == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            this.metadata.writeToParcel(dest, flags)
        }
        if (this.answerType == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(this.answerType.name)
        }
        dest.writeString(this.answerCountryCode)
        // Unlike DcvQuestionnaire's questions, choice elements carry no per-element flag, because
        // this list type holds no nulls. A null list writes 0. An empty list writes 1 then 0 and
        // reads back as an empty ArrayList, so null and empty stay distinct.
        if (this.choices == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            val choicesLen = this.choices.size
            dest.writeInt(choicesLen)
            for (choice in this.choices)
                choice.writeToParcel(dest, flags)
        }
    }

    class VerificationQuestionCreator : Parcelable.Creator<VerificationQuestion> {
        override fun createFromParcel(`in`: Parcel): VerificationQuestion {
            val id = `in`.readString()
            // valueOf throws IllegalArgumentException when the name has no matching constant. The
            // !! relies on a name having been written after a flag of 1.
            val questionType = if (`in`.readInt() == 0) null else QuestionType.valueOf(`in`.readString()!!)
            val group = if (`in`.readInt() == 0) null else QuestionGroup.valueOf(`in`.readString()!!)
            val text = `in`.readString()
            val metadata = if (`in`.readInt() == 0) null else QuestionMetadata.CREATOR.createFromParcel(`in`)
            val answerType = if (`in`.readInt() == 0) null else AnswerType.valueOf(`in`.readString()!!)
            val answerCountryCode = `in`.readString()
            var choices: ArrayList<AnswerChoice>? = null
            // The count is read only after a nonzero flag, matching writeToParcel. For a count of
            // 2, the creator is called twice, and each call consumes one AnswerChoice's fields.
            if (`in`.readInt() != 0) {
                val choicesLen = `in`.readInt()
                choices = ArrayList(choicesLen)
                for (i in 0..<choicesLen) {
                    choices.add(AnswerChoice.CREATOR.createFromParcel(`in`))
                }
            }
            return VerificationQuestion(
                id,
                questionType,
                group,
                text,
                metadata,
                answerType,
                answerCountryCode,
                choices
            )
        }

        override fun newArray(size: Int): Array<VerificationQuestion?> = arrayOfNulls(size)
    }

    enum class QuestionType {
        PROFILE,
        PRODUCT,
        UNKNOWN
    }

    enum class QuestionGroup {
        MANDATORY,
        SUBSTITUTE_MANDATORY,
        SUPPLEMENTARY,
        UNKNOWN
    }

    enum class AnswerType {
        TEXT,
        INTEGER,
        SECURITY_CODE,
        DATE,
        DATE_YEAR_MONTH,
        POSTAL_CODE,
        PHONE_NUMBER,
        SINGLE_CHOICE,
        MULTIPLE_CHOICE,
        UNKNOWN
    }

    companion object {
        @JvmField
        val CREATOR = VerificationQuestionCreator()
    }

}
