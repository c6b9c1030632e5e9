package app.matka.ui.model

/**
 * One game of the server's result list, its values in the order of the reply's keys.
 */
class GameResult(
    val closeResult: String,
    val closeTime: String,
    val gameId: String,
    val gameName: String,
    val gameNameHindi: String,
    val gameNameLetter: String,
    val msg: String,
    val msgStatus: Int,
    val openResult: String,
    val openTime: String,
    val openTimeSort: String,
    val webChartUrl: String
)
