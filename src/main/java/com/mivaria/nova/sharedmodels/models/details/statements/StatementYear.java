/*
 * Groups a year's statement entries as read from JSON; getStatements returns the stored list
 * itself, or null when the key is absent.
 */
package com.mivaria.nova.sharedmodels.models.details.statements;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StatementYear {

    @SerializedName("statements")
    List<StatementEntry> statements;

    @SerializedName("year")
    String year;

    public List<StatementEntry> getStatements() {
        return statements;
    }

    public String getYear() {
        return year;
    }
}
