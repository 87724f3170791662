package preview;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Preview {

    @SerializedName("description")
    private String description;

    @Nullable
    public String getDescription() {
        return description;
    }
}
