package app.transfer.model;

import w3.c_2;

public class InvestmentTransferRequest {
    @c_2("transfer_type")
    private String transferType;
    @c_2("investment_account_key")
    private String investmentAccountKey;
    @c_2("investment_option_key")
    private String investmentOptionKey;

    /**
     * Both keys stay null, so only transfer_type carries a value.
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
