/*
 * Builds UntrustedDeviceReasonsPresenter objects from an ErrorDictionary, an HtmlTextFormatter and
 * two-step verification analytics. The constructor stores the three providers. get reads each once
 * per call, in that order, and newInstance passes the values straight to the presenter
 * constructor. create is the static way to make the factory from providers.
 */
package app.summary;

import app.contacts.support.HtmlTextFormatter;

import app.errors6.ErrorDictionary;

import app.twostep.TwoStepVerificationAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryDataFactory implements Factory<UntrustedDeviceReasonsPresenter> {

    /**
     * Supplies the ErrorDictionary, the presenter's first argument.
     */
    private final Provider<ErrorDictionary> mainProvider;
    private final Provider<HtmlTextFormatter> mHtmlTextFormatter;
    private final Provider<TwoStepVerificationAnalytics> mTwoStepVerificationAnalytics;

    public SummaryDataFactory(Provider<ErrorDictionary> mainProvider,
                                    Provider<HtmlTextFormatter> htmlTextFormatter ,
                              Provider<TwoStepVerificationAnalytics> tsve){
        this.mainProvider = mainProvider;
        mHtmlTextFormatter = htmlTextFormatter;
        mTwoStepVerificationAnalytics = tsve;
    }

    @Override
    public UntrustedDeviceReasonsPresenter get() {
        // No presenter is cached; each call builds a new one with freshly resolved dependencies.
        return newInstance(mainProvider.get(),mHtmlTextFormatter.get(),mTwoStepVerificationAnalytics.get());
    }

    /**
     * The first parameter is the ErrorDictionary provider and is passed first to the constructor.
     */
    public static SummaryDataFactory create(Provider<ErrorDictionary> mControlUrlMapProvider,
                                            Provider<HtmlTextFormatter> htmlTextFormatter,
                                            Provider<TwoStepVerificationAnalytics> twoStepVerificationAnalytics){
        return new SummaryDataFactory(mControlUrlMapProvider,htmlTextFormatter,
                twoStepVerificationAnalytics);
    }

    public static UntrustedDeviceReasonsPresenter newInstance(ErrorDictionary main, HtmlTextFormatter htmlTextFormatter,
                                                              TwoStepVerificationAnalytics twoStepVerificationAnalytics){
        return new UntrustedDeviceReasonsPresenter(main,htmlTextFormatter,twoStepVerificationAnalytics);
    }
}
