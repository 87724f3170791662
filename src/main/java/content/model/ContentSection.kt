package content.model

import app.promotions.model.Campaign
import w3.c_2

/**
 * The content block defaults to null, so callers must handle it being absent.
 */
class ContentSection : Campaign() {
    @c_2("content")
    val content: ContentBlock? = null
}
