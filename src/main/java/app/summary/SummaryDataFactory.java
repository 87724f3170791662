package app.summary;

import app.contacts.support.HtmlTextFormatter;

import app.errors6.ErrorDictionary;

import app.twostep.TwoStepVerificationAnalytics;

import mp.b_2;

import uq.a_2;

/**
 * Builds an UntrustedDeviceReasonsPresenter from an error dictionary, an HTML text formatter and
 * two-step verification analytics.
 */
public final class SummaryDataFactory implements b_2<UntrustedDeviceReasonsPresenter> {

    private final a_2<ErrorDictionary> mainProvider;
    private final a_2<HtmlTextFormatter> mHtmlTextFormatter;
    private final a_2<TwoStepVerificationAnalytics> mTwoStepVerificationAnalytics;

    public SummaryDataFactory(a_2<ErrorDictionary> mainProvider,
                                    a_2<HtmlTextFormatter> htmlTextFormatter ,
                              a_2<TwoStepVerificationAnalytics> tsve){
        this.mainProvider = mainProvider;
        mHtmlTextFormatter = htmlTextFormatter;
        mTwoStepVerificationAnalytics = tsve;
    }

    /**
     * All three providers are resolved per call, in that order, and a new presenter is returned
     * each time.
     */
    @Override
    public UntrustedDeviceReasonsPresenter get() {
        return newInstance(mainProvider.get(),mHtmlTextFormatter.get(),mTwoStepVerificationAnalytics.get());
    }

    /**
     * Parameter names differ from the constructor's, but position decides: error dictionary, then
     * formatter, then analytics.
     */
    public static SummaryDataFactory create(a_2<ErrorDictionary> mControlUrlMapProvider,
                                            a_2<HtmlTextFormatter> htmlTextFormatter,
                                            a_2<TwoStepVerificationAnalytics> twoStepVerificationAnalytics){
        return new SummaryDataFactory(mControlUrlMapProvider,htmlTextFormatter,
                twoStepVerificationAnalytics);
    }

    public static UntrustedDeviceReasonsPresenter newInstance(ErrorDictionary main, HtmlTextFormatter htmlTextFormatter,
                                                              TwoStepVerificationAnalytics twoStepVerificationAnalytics){
        return new UntrustedDeviceReasonsPresenter(main,htmlTextFormatter,twoStepVerificationAnalytics);
    }
}
