/*
 * Gathers request parameters in one map through chainable with* methods and renders them with
 * toQueryString. Generic setters such as withParam, withToken and withLanguage store one key each.
 * Preset methods such as withApplySuppCard or withNrnwGic write an applyKey together with its
 * companion keys. Every method returns the same builder, so entries build up across calls until
 * the string is produced.
 */
package app.apply;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Collects key/value parameters and joins them into a "key=value&amp;..." query string.
 */
class RequestQueryBuilder {
    /**
     * A HashMap keeps one value per key, so setting a key twice keeps the last value. Its
     * iteration order is not insertion order, so the order of parameters in the output is not
     * fixed.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * Plain concatenation with no URL encoding. A null value renders as the text null; for
     * example, key token with a null value gives "token=null".
     */
    private String formatEntry(Map.Entry<String, String> entry) {
        return entry.getKey() + "=" + entry.getValue();
    }

    public RequestQueryBuilder withAccountUniqueId(String accountUniqueId) {
        return withParam("accountUniqueId", accountUniqueId);
    }

    /**
     * Only the key is checked; a null or empty value is accepted and stored.
     */
    public RequestQueryBuilder withParam(String key, String value) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("key cannot be null or empty");
        }
        params.put(key, value);
        return this;
    }

    /**
     * Writes three entries: applyKey=apply_supp_card, flowCode=rav and productSelected=VSC,ZZ,R.
     * The commas in the last value pass through unencoded.
     */
    public RequestQueryBuilder withApplySuppCard() {
        return withApplyKey("apply_supp_card")
                .withFlowCode("rav")
                .withProductSelected("VSC,ZZ,R");
    }

    public RequestQueryBuilder withMortgageProtection(String accountUniqueId) {
        return withApplyKey("insurance_apply_applymortgageprotection")
                .withAccountUniqueId(accountUniqueId);
    }

    public RequestQueryBuilder withApplyKey(String applyKey) {
        return withParam("applyKey", applyKey);
    }

    /**
     * Writes the same two keys and values as withMortgageProtection.
     */
    public RequestQueryBuilder withMortgageProtectionApply(String accountUniqueId) {
        return withApplyKey("insurance_apply_applymortgageprotection")
                .withAccountUniqueId(accountUniqueId);
    }

    public RequestQueryBuilder withOverdraftProtection() {
        return withApplyKey("overdraft_protection");
    }

    /**
     * The first entry is written with no separator and each later one is prefixed with "&". An
     * empty builder therefore returns an empty string, and a single entry has no "&"; for example,
     * only withOverdraftProtection() gives "applyKey=overdraft_protection".
     */
    public String toQueryString() {
        StringBuilder query = new StringBuilder();
        Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
        if (iter.hasNext()) {
            query.append(formatEntry(iter.next()));
            while (iter.hasNext()) {
                query.append("&");
                query.append(formatEntry(iter.next()));
            }
        }
        return query.toString();
    }

    public RequestQueryBuilder withCcvCode(String ccvCode) {
        return withParam("ccvCode", ccvCode);
    }

    public RequestQueryBuilder withAcctChange() {
        return withApplyKey("acct_change");
    }

    public RequestQueryBuilder withFlowCode(String flowCode) {
        return withParam("flowCode", flowCode);
    }

    public RequestQueryBuilder withGicCertificateNumber(String gicCertificateNumber) {
        return withParam("gicCertificateNumber", gicCertificateNumber);
    }

    public RequestQueryBuilder withIncreaseLimitForVisa() {
        return withApplyKey("creditcards_apply_increaselimitforvisa");
    }

    public RequestQueryBuilder withLanguage(String language) {
        return withParam("language", language);
    }

    public RequestQueryBuilder withMomentumPlusPremium(String accountUniqueId) {
        return withApplyKey("apply_momentum_plus_premium").withAccountUniqueId(accountUniqueId);
    }

    public RequestQueryBuilder withSubGic(String accountUniqueId) {
        return withApplyKey("apply_sub_gic").withAccountUniqueId(accountUniqueId);
    }

    public RequestQueryBuilder withSubMf(String accountUniqueId) {
        return withApplyKey("apply_sub_mf").withAccountUniqueId(accountUniqueId);
    }

    public RequestQueryBuilder withProductSelected(String productSelected) {
        return withParam("productSelected", productSelected);
    }

    public RequestQueryBuilder withPsPage(String psPage) {
        return withParam("psPage", psPage);
    }

    /**
     * Sets three keys. Because every preset writes applyKey, combining this with another preset
     * keeps only the applyKey written last.
     */
    public RequestQueryBuilder withNrnwGic(String accountUniqueId, String gicCertificateNumber) {
        return withApplyKey("apply_nrnw_gic")
                .withAccountUniqueId(accountUniqueId)
                .withGicCertificateNumber(gicCertificateNumber);
    }

    public RequestQueryBuilder withSwcMf(String accountUniqueId) {
        return withApplyKey("apply_swc_mf").withAccountUniqueId(accountUniqueId);
    }

    public RequestQueryBuilder withToken(String token) {
        return withParam("token", token);
    }
}
