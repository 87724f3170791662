/*
 * Declares an empty final class with no fields or methods.
 */
package com.mivaria.nova.sharedmodels.models.renriria;

public final class RenriRiaHelper {
}
