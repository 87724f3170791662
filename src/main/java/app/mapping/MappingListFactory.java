package app.mapping;

import app.errors6.ErrorDictionary;

import mp.b_2;

import uq.a_2;

public final class MappingListFactory implements b_2<ContactUsPresenter> {

    private final a_2<CvvAnalytics> mCvvAnalyticsProvider;
    private final a_2<ErrorDictionary> mErrorDictionaryProvider;

    public MappingListFactory(a_2<CvvAnalytics> mCvvAnalyticsProvider,
                              a_2<ErrorDictionary> mErrorDictionaryProvider) {
        this.mCvvAnalyticsProvider = mCvvAnalyticsProvider;
        this.mErrorDictionaryProvider = mErrorDictionaryProvider;
    }

    /**
     * Resolves CvvAnalytics, the type MappingFactory produces, then the error dictionary; both are
     * fetched anew per call and a new presenter is returned.
     */
    @Override
    public ContactUsPresenter get() {
        return newInstance(mCvvAnalyticsProvider.get(),mErrorDictionaryProvider.get());
    }

    public static MappingListFactory create(a_2<CvvAnalytics> cvvAnalyticsProvider,
                                          a_2<ErrorDictionary> errorDictionaryProvider) {
        return new MappingListFactory(cvvAnalyticsProvider,errorDictionaryProvider);
    }

    /**
     * Forwards both arguments unchanged and unchecked.
     */
    public static ContactUsPresenter newInstance(CvvAnalytics cvvAnalytics,
                                                 ErrorDictionary errorDictionary) {
            return new ContactUsPresenter(cvvAnalytics,errorDictionary);
    }
}
