/*
 * Maps currency codes to flag drawable resources for display. Callers pass a code string to
 * getFlagRes, which delegates to findCurrency. findCurrency matches the string against the enum
 * constant names. A null, misspelled or unlisted code is logged and falls back to a transparent
 * background drawable, so the caller gets a drawable id rather than an exception.
 */
package app.payments

import androidx.annotation.DrawableRes

import com.mivaria.banking.R

import app.log.Logger2

/**
 * The currency string repeats each constant's name, but lookups go through valueOf on the constant
 * name, not this property. Renaming a constant therefore changes which input it matches.
 * Declaration order is not alphabetical, and values() and ordinal follow that order.
 */
enum class CurrencyFlag(private val currency: String, @DrawableRes val drawableRes: Int) {
    AUD("AUD", R.drawable.icon_flag_australia),
    CAD("CAD", R.drawable.icon_flag_canada),
    CNY("CNY", R.drawable.icon_flag_china),
    DOP("DOP", R.drawable.icon_flag_dominican_republic),
    EUR("EUR", R.drawable.icon_flag_european_union),
    GBP("GBP", R.drawable.icon_flag_uk),
    INR("INR", R.drawable.icon_flag_india),
    JMD("JMD", R.drawable.icon_flag_jamaica),
    MXN("MXN", R.drawable.icon_flag_mexico),
    PHP("PHP", R.drawable.icon_flag_phillipines),
    USD("USD", R.drawable.icon_flag_usa),
    AFN("AFN", R.drawable.icon_flag_af),
    ALL("ALL", R.drawable.icon_flag_al),
    /**
     * XCD uses the same transparent drawable as the fallback for unknown codes, so it looks like
     * an unmatched code. ILS, XOF, JOD, ANG, XAF, CHF, NZD and XPF below do the same.
     */
    XCD("XCD", R.drawable.background_transparent),
    AMD("AMD", R.drawable.icon_flag_am),
    AZN("AZN", R.drawable.icon_flag_az),
    AED("AED", R.drawable.icon_flag_ae),
    BAM("BAM", R.drawable.icon_flag_ba),
    /**
     * BAD shares the BA flag with BAM. MRO/MRU, MXN/MXP and UYP/UYU also share drawables further
     * down, so several codes can point to one resource.
     */
    BAD("BAD", R.drawable.icon_flag_ba),
    BGN("BGN", R.drawable.icon_flag_bg),
    BHD("BHD", R.drawable.icon_flag_bh),
    BIF("BIF", R.drawable.icon_flag_bi),
    BMD("BMD", R.drawable.icon_flag_bm),
    BOB("BOB", R.drawable.icon_flag_bo),
    CYP("CYP", R.drawable.icon_flag_cy),
    CZK("CZK", R.drawable.icon_flag_cz),
    DJF("DJF", R.drawable.icon_flag_dj),
    EGP("EGP", R.drawable.icon_flag_eg),
    FKP("FKP", R.drawable.icon_flag_fk),
    HKD("HKD", R.drawable.icon_flag_hk),
    HTG("HTG", R.drawable.icon_flag_ht),
    HUF("HUF", R.drawable.icon_flag_hu),
    ILS("ILS", R.drawable.background_transparent),
    IQD("IQD", R.drawable.icon_flag_iq),
    KGS("KGS", R.drawable.icon_flag_kg),
    KWD("KWD", R.drawable.icon_flag_kw),
    KYD("KYD", R.drawable.icon_flag_ky),
    KZT("KZT", R.drawable.icon_flag_kz),
    LBP("LBP", R.drawable.icon_flag_lb),
    MDL("MDL", R.drawable.icon_flag_md),
    MKD("MKD", R.drawable.icon_flag_mk),
    MRO("MRO", R.drawable.icon_flag_mr),
    MRU("MRU", R.drawable.icon_flag_mr),
    MTL("MTL", R.drawable.icon_flag_mt),
    MVR("MVR", R.drawable.icon_flag_mv),
    MXP("MXP", R.drawable.icon_flag_mexico),
    XOF("XOF", R.drawable.background_transparent),
    NGN("NGN", R.drawable.icon_flag_ng),
    OMR("OMR", R.drawable.icon_flag_om),
    PEN("PEN", R.drawable.icon_flag_pe),
    PLN("PLN", R.drawable.icon_flag_pl),
    JOD("JOD", R.drawable.background_transparent),
    PYG("PYG", R.drawable.icon_flag_py),
    RON("RON", R.drawable.icon_flag_ro),
    RUR("RUR", R.drawable.icon_flag_ru),
    RWF("RWF", R.drawable.icon_flag_rw),
    ANG("ANG", R.drawable.background_transparent),
    SDG("SDG", R.drawable.icon_flag_sd),
    SKK("SKK", R.drawable.icon_flag_sk),
    TRY("TRY", R.drawable.icon_flag_tr),
    UAH("UAH", R.drawable.icon_flag_ua),
    UYP("UYP", R.drawable.icon_flag_uy),
    UYU("UYU", R.drawable.icon_flag_uy),
    VND("VND", R.drawable.icon_flag_vn),
    RSD("RSD", R.drawable.icon_flag_rs),
    DZD("DZD", R.drawable.icon_flag_dz),
    AOA("AOA", R.drawable.icon_flag_ao),
    ARS("ARS", R.drawable.icon_flag_ar),
    AWG("AWG", R.drawable.icon_flag_aw),
    BBD("BBD", R.drawable.icon_flag_bb),
    BDT("BDT", R.drawable.icon_flag_bd),
    BND("BND", R.drawable.icon_flag_bn),
    BRL("BRL", R.drawable.icon_flag_br),
    BSD("BSD", R.drawable.icon_flag_bs),
    BTN("BTN", R.drawable.icon_flag_bt),
    BWP("BWP", R.drawable.icon_flag_bw),
    BZD("BZD", R.drawable.icon_flag_bz),
    XAF("XAF", R.drawable.background_transparent),
    CHF("CHF", R.drawable.background_transparent),
    NZD("NZD", R.drawable.background_transparent),
    CLP("CLP", R.drawable.icon_flag_cl),
    COP("COP", R.drawable.icon_flag_co),
    CRC("CRC", R.drawable.icon_flag_cr),
    CVE("CVE", R.drawable.icon_flag_cv),
    DKK("DKK", R.drawable.icon_flag_dk),
    ERN("ERN", R.drawable.icon_flag_er),
    FJD("FJD", R.drawable.icon_flag_fj),
    GHS("GHS", R.drawable.icon_flag_gh),
    GMD("GMD", R.drawable.icon_flag_gm),
    GNF("GNF", R.drawable.icon_flag_gn),
    GTQ("GTQ", R.drawable.icon_flag_gt),
    GYD("GYD", R.drawable.icon_flag_gy),
    HNL("HNL", R.drawable.icon_flag_hn),
    HRK("HRK", R.drawable.icon_flag_hr),
    IDR("IDR", R.drawable.icon_flag_id),
    ISK("ISK", R.drawable.icon_flag_is),
    JPY("JPY", R.drawable.icon_flag_jp),
    KES("KES", R.drawable.icon_flag_ke),
    KMF("KMF", R.drawable.icon_flag_km),
    LAK("LAK", R.drawable.icon_flag_la),
    LKR("LKR", R.drawable.icon_flag_lk),
    LYD("LYD", R.drawable.icon_flag_ly),
    MAD("MAD", R.drawable.icon_flag_ma),
    MGA("MGA", R.drawable.icon_flag_mg),
    MMK("MMK", R.drawable.icon_flag_mm),
    MOP("MOP", R.drawable.icon_flag_mo),
    MUR("MUR", R.drawable.icon_flag_mu),
    MWK("MWK", R.drawable.icon_flag_mw),
    MYR("MYR", R.drawable.icon_flag_my),
    MZN("MZN", R.drawable.icon_flag_mz),
    XPF("XPF", R.drawable.background_transparent),
    NOK("NOK", R.drawable.icon_flag_no),
    NPR("NPR", R.drawable.icon_flag_np),
    PGK("PGK", R.drawable.icon_flag_pg),
    PKR("PKR", R.drawable.icon_flag_pk),
    QAR("QAR", R.drawable.icon_flag_qa),
    SAR("SAR", R.drawable.icon_flag_sa),
    SBD("SBD", R.drawable.icon_flag_sb),
    SEK("SEK", R.drawable.icon_flag_se),
    SGD("SGD", R.drawable.icon_flag_sg),
    SLL("SLL", R.drawable.icon_flag_sl),
    SSP("SSP", R.drawable.icon_flag_ss),
    STD("STD", R.drawable.icon_flag_st),
    SYP("SYP", R.drawable.icon_flag_sy),
    THB("THB", R.drawable.icon_flag_th),
    TND("TND", R.drawable.icon_flag_tn),
    TOP("TOP", R.drawable.icon_flag_to),
    TTD("TTD", R.drawable.icon_flag_tt),
    TZS("TZS", R.drawable.icon_flag_tz),
    UGX("UGX", R.drawable.icon_flag_ug),
    VIB("VIB", R.drawable.icon_flag_ve),
    VUV("VUV", R.drawable.icon_flag_vu),
    WST("WST", R.drawable.icon_flag_ws),
    YER("YER", R.drawable.icon_flag_ye),
    ZMW("ZMW", R.drawable.icon_flag_zm);

    companion object {
        /**
         * Example: "USD" gives USD.drawableRes, icon_flag_usa. "usd" or null matches no constant,
         * so the result is background_transparent.
         */
        fun getFlagRes(currency: String?): Int {
            return findCurrency(currency)?.drawableRes ?: R.drawable.background_transparent
        }

        // Unknown codes are logged and yield null instead of throwing
        fun findCurrency(currency: String?): CurrencyFlag? {
            // valueOf needs an exact, case-sensitive match, so "usd" or " USD" throws. A null code
            // also matches nothing and goes through the same catch, so it is logged too.
            return try {
                CurrencyFlag.valueOf(currency ?: "")
            } catch (e: IllegalArgumentException) {
                // Every miss logs one error, null included, so repeated calls with unlisted codes
                // produce one log entry per call.
                Logger2.logE(e)
                null
            }
        }
    }
}
