package app.home2

/**
 * Which of a content's images a card shows: the horizontal (16:9) or the vertical (poster) one.
 */
enum class ImageOrientation {
    HORIZONTAL,
    VERTICAL
}
