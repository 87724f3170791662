package errors

/** The name the sign-in screens use for the error dictionary. */
typealias ErrorDictionaryMapper = app.errors6.ErrorDictionary
