package accountdetails2

import app.model.campaign.CampaignContent

// Orders campaigns whose labels contain the text before the others.
private class ContainsStringComparator<T>(private val text: String) : Comparator<T> {
    /**
     * Negated because false sorts first. Any T that is not CampaignContent throws
     * ClassCastException.
     */
    override fun compare(o1: T, o2: T) = compareValues(
        !(o1 as CampaignContent).labels.orEmpty().contains(text),
        !(o2 as CampaignContent).labels.orEmpty().contains(text)
    )
}
