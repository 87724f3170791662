/*
 * Maps a contact name to a colour or hero drawable, and a grade level to a premium colour. Each
 * call reads its array resource through the held Context. A null name, or a level with no matching
 * slot, gets the first entry.
 */
package app.contacts;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.mivaria.banking.R;

public class AvatarColours {
    private Context context;

    public AvatarColours(Context context) {
        this.context = context;
    }

    @ColorInt
    public int getContactColor(String contactName) {
        final Resources resources = context.getResources();
        final int[] colors = resources.getIntArray(R.array.contact_colours);
        int color = colors[0];

        if (contactName != null) {
            // The remainder lies strictly between -length and length, so its absolute value is
            // always a valid index.
            color = colors[Math.abs(contactName.hashCode() % colors.length)];
        }

        return color;
    }

    public Drawable getHeroDrawable(@Nullable String contactName) {
        final Resources resources = context.getResources();
        final TypedArray typedArray = resources.obtainTypedArray(R.array.heroes);
        Drawable drawable = typedArray.getDrawable(0);

        if (contactName != null) {
            // The modulus is 5, not the array length, so only indexes 0 to 4 are reached, whatever
            // the array's size.
            drawable = typedArray.getDrawable(Math.abs(contactName.hashCode() % 5));
        }

        // Recycling comes after the drawable has been read, because the TypedArray must not be
        // used once it is recycled.
        typedArray.recycle();

        return drawable;
    }

    @ColorInt
    public int getPremiumColor(int gradeLevel) {
        final Resources resources = context.getResources();
        final int[] colors = resources.getIntArray(R.array.premium_account_colors);
        int color = colors[0];

        // Integer division: with four colours, level 200 gives index 2 and colors[1], and 450
        // gives index 5, which keeps colors[0]; any level below 180 also keeps colors[0].
        final int index= gradeLevel / 90;
        if(index > 0 && index <= colors.length) {
            color = colors[index - 1];
        }


        return color;
    }

}
