/*
 * Builds ContactUsPresenter objects from CvvAnalytics and an ErrorDictionary. The CvvAnalytics
 * provider can be MappingFactory in this package, whose product type matches. get reads both
 * providers on each call and hands the values to newInstance.
 */
package app.mapping;

import app.errors6.ErrorDictionary;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MappingListFactory implements Factory<ContactUsPresenter> {

    private final Provider<CvvAnalytics> mCvvAnalyticsProvider;
    private final Provider<ErrorDictionary> mErrorDictionaryProvider;

    public MappingListFactory(Provider<CvvAnalytics> mCvvAnalyticsProvider,
                              Provider<ErrorDictionary> mErrorDictionaryProvider) {
        this.mCvvAnalyticsProvider = mCvvAnalyticsProvider;
        this.mErrorDictionaryProvider = mErrorDictionaryProvider;
    }

    @Override
    public ContactUsPresenter get() {
        // Each call builds a new presenter; the analytics and dictionary are whatever the
        // providers return at that moment.
        return newInstance(mCvvAnalyticsProvider.get(),mErrorDictionaryProvider.get());
    }

    public static MappingListFactory create(Provider<CvvAnalytics> cvvAnalyticsProvider,
                                          Provider<ErrorDictionary> errorDictionaryProvider) {
        return new MappingListFactory(cvvAnalyticsProvider,errorDictionaryProvider);
    }

    public static ContactUsPresenter newInstance(CvvAnalytics cvvAnalytics,
                                                 ErrorDictionary errorDictionary) {
            return new ContactUsPresenter(cvvAnalytics,errorDictionary);
    }
}
