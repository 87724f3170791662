/*
 * Response error for unregistered customers that always uses the default RESPONSE_DEFAULT string
 * resource.
 */
package com.mivaria.nova.domain.emt.errors;

public class EmtUnregisteredCustomerException extends EmtResponseException {

    public EmtUnregisteredCustomerException(String errorMessage) {
        super(errorMessage);
    }
}
