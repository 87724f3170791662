package app.text

/**
 * A bill summary the home screen shows (HomeNavigator.showBill, showBillPayment).
 */
class BillResult
