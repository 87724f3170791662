/*
 * Describes GIC holdings. Each GicOption adds a certificate number, interest rate, maturity date,
 * renewal flag and term to the description and current value inherited from InvestmentBase.
 */
package com.mivaria.nova.sharedmodels.models.details.investment;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GicOptions extends InvestmentBase {

    @SerializedName("options")
    List<GicOption> options;

    /**
     * A missing options key yields a new empty list on each call instead of null.
     */
    public List<GicOption> getOptions() {
        return options == null ? new ArrayList<>() : options;
    }

    public static class GicOption extends InvestmentBase {

        @SerializedName("key")
        String key;

        @SerializedName("certificate_number")
        String certificateNumber;

        /**
         * Wrapper types leave interestRate and renewalAllowed null when their keys are absent, so
         * callers must check before unboxing.
         */
        @SerializedName("interest_rate")
        Double interestRate;

        @SerializedName("maturity_date")
        String maturityDate;

        @SerializedName("renewal_allowed")
        Boolean renewalAllowed;

        @SerializedName("term")
        GicTerm term;

        public String getCertificateNumber() {
            return certificateNumber;
        }

        public Double getInterestRate() {
            return interestRate;
        }

        public String getMaturityDate() {
            return maturityDate;
        }

        public Boolean getRenewalAllowed() {
            return renewalAllowed;
        }

        public GicTerm getTerm() {
            return term;
        }

        /**
         * The term parts are primitive ints, so any absent key reads as 0. For example, a term of
         * {"years": 1} gives 0 days, 0 months and 1 year.
         */
        public static class GicTerm {

            @SerializedName("days")
            int days;

            @SerializedName("months")
            int months;

            @SerializedName("years")
            int years;

            public int getDays() {
                return days;
            }

            public int getMonths() {
                return months;
            }

            public int getYears() {
                return years;
            }
        }
    }
}
