/*
 * View contract for list rows with or without first-balance amounts.
 */
package com.mivaria.nova.product;

interface ProductListView extends ProductView2 {

    void showAccountSummary(int index, String name);

    void showAccountHeader(int index, String name, String amount, String currency);

}
