package com.mivaria.nova.sharedmodels.models.details.statements;

import java.util.List;

import w3.c_2;

/**
 * Groups statements under a year held as a string. The getter returns the list itself, so edits to
 * it change this object.
 */
public class StatementYear {

    @c_2("statements")
    List<StatementEntry> statements;

    @c_2("year")
    String year;

    public List<StatementEntry> getStatements() {
        return statements;
    }

    public String getYear() {
        return year;
    }
}
