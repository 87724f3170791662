/*
 * Gson request body that names a transfer type and, optionally, an investment account key and an
 * investment option key.
 */
package app.transfer.model;

import com.google.gson.annotations.SerializedName;

public class InvestmentTransferRequest {
    @SerializedName("transfer_type")
    private String transferType;
    @SerializedName("investment_account_key")
    private String investmentAccountKey;
    @SerializedName("investment_option_key")
    private String investmentOptionKey;

    /**
     * Both investment keys stay null with this constructor; only the transfer type is set.
     */
    public InvestmentTransferRequest(String transferType){
        this.transferType = transferType;
        this.investmentAccountKey = null;
    }
    public InvestmentTransferRequest(String transferType, String investmentAccountKey, String investmentOptionKey){
        this.transferType = transferType;
        this.investmentAccountKey = investmentAccountKey;
        this.investmentOptionKey = investmentOptionKey;
    }


}
