package app.matka.ui.model

/**
 * One wallet transaction as the server lists it.
 */
class TransactionItem(val amount: String, val note: String, val date: String)
