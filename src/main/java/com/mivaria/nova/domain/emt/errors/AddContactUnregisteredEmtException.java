/*
 * Add-contact failure that keeps the server's message but returns 0 from getMessageResId, so it
 * carries no string resource.
 */
package com.mivaria.nova.domain.emt.errors;

import com.mivaria.nova.domain.emt.errors.manage.BaseAddContactException;

public class AddContactUnregisteredEmtException extends BaseAddContactException {
    public AddContactUnregisteredEmtException(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public int getMessageResId() {
        return 0;
    }
}
