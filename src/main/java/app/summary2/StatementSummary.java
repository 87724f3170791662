/*
 * Holds a statement's title, reference and StatementAccountOwnership details. They are set once
 * through the constructor and afterwards only read through getters. The nested builder collects
 * the same three values through chainable setters, in any order, and build() passes them to the
 * constructor.
 */
package app.summary2;

import com.mivaria.nova.sharedmodels.models.details.statements.StatementAccountOwnership;

public class StatementSummary {

  private String title;
  private StatementAccountOwnership details;
  private String reference;

  public StatementSummary(String title, StatementAccountOwnership details, String reference) {
    this.title = title;
    this.details = details;
    this.reference = reference;
  }

  public String getReference() {
    return reference;
  }

  public StatementAccountOwnership getDetails() {
    return details;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Fields that are never set stay null and build() does no validation, so an empty builder yields
   * a summary holding three nulls. Calling a setter twice keeps the last value, and each call to
   * build() creates a separate summary.
   */
  public static final class StatementSummaryBuilder {

    private String title;
    private StatementAccountOwnership details;
    private String reference;

    public StatementSummary build() {
      return new StatementSummary(
        title,
        details,
        reference
      );
    }

    public StatementSummaryBuilder setReference(String reference) {
      this.reference = reference;
      return this;
    }

    public StatementSummaryBuilder setDetails(StatementAccountOwnership details) {
      this.details = details;
      return this;
    }

    public StatementSummaryBuilder setTitle(String title) {
      this.title = title;
      return this;
    }
  }
}
