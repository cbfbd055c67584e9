/*
 * Builds the five fixed speed choices, each with a delay of 1500 ms divided by its ratio.
 */
package app.reader.chapter

fun getSpeedOptions(): List<AutoPlaySpeedModel> {
    return listOf(
        createDefault(0.5f),
        createDefault(0.75f),
        createDefault(1.0f),
        createDefault(1.5f),
        createDefault(2.0f),
    )
}

/**
 * For example, 0.75 gives a 2000 ms delay with control text "0.75x", and 2.0 gives 750 ms.
 */
fun createDefault(ratio: Float = 1.0f): AutoPlaySpeedModel {
    return AutoPlaySpeedModel(
        delayInMs = (1500 / ratio).toLong(),
        displayTextInControl = "%.2f".format(ratio)+"x",
        displayTextInDialog = ratio.toString(),
        ratio = ratio,
    )
}
