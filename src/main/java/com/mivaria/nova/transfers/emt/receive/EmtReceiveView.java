/*
 * Display contract for the receive-result screen: a name and an already formatted amount string.
 */
package com.mivaria.nova.transfers.emt.receive;

import app.ui2.BaseView;

interface EmtReceiveView extends BaseView {
    void setName(String name);

    void setAmount(String amount);
}
