/*
 * Holds nineteen values for one product entry: fifteen strings, most marked nullable, such as
 * title, image URL, call-to-action and badge, plus four booleans. Values arrive either through the
 * long positional constructor or through the nested builder. The builder's with-methods fill
 * matching fields, and its build() passes them all to that constructor in one call. The outer
 * class offers only getters, so none of the code here changes an instance after it is built.
 */
package app.offers;

import androidx.annotation.Nullable;

public class ProductInfo {

    /**
     * Strings may be null, and the getters return them exactly as stored, with no defaults.
     */
    private String title;
    private String subtitle;
    private String description;
    private String imageUrl;

    /**
     * These booleans are false whenever the matching builder setter was never called.
     */
    private boolean enabled;
    private String ctaLabel;
    private String ctaUrl;
    private String headline;
    private String footer;
    private String link;
    private String badge;
    private String badgeColor;
    private boolean flagged;
    private String caption;
    private String actionUrl;
    private boolean pinned;
    private String note;
    private String extra;
    private boolean visible;

    /**
     * Arguments are positional and most share the String type, so two swapped strings still
     * compile. flagged and pinned are boxed Boolean but are stored in primitives, so passing null
     * for either throws NullPointerException here.
     */
    public ProductInfo(String title, String subtitle, String description, String imageUrl, boolean enabled, String ctaLabel, String ctaUrl, String headline, String footer, String link, String badge, String badgeColor, Boolean flagged, String caption, String actionUrl, Boolean pinned, String note, String extra, boolean visible) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.imageUrl = imageUrl;
        this.enabled = enabled;
        this.ctaLabel = ctaLabel;
        this.ctaUrl = ctaUrl;
        this.headline = headline;
        this.footer = footer;
        this.link = link;
        this.badge = badge;
        this.badgeColor = badgeColor;
        this.flagged = flagged;
        this.caption = caption;
        this.actionUrl = actionUrl;
        this.pinned = pinned;
        this.note = note;
        this.extra = extra;
        this.visible = visible;
    }

    /**
     * The getters return the stored references directly. The Nullable marks warn callers that any
     * string never set comes back as null.
     */
    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public String getHeadline() {
        return headline;
    }

    @Nullable
    public String getFooter() {
        return footer;
    }

    @Nullable
    public String getLink() {
        return link;
    }

    @Nullable
    public String getCtaLabel() {
        return ctaLabel;
    }

    @Nullable
    public String getCtaUrl() {
        return ctaUrl;
    }

    @Nullable
    public String getCaption() {
        return caption;
    }

    @Nullable
    public String getActionUrl() {
        return actionUrl;
    }

    @Nullable
    public boolean isPinned() {
        return pinned;
    }

    @Nullable
    public String getBadge() {
        return badge;
    }

    @Nullable
    public String getBadgeColor() {
        return badgeColor;
    }

    @Nullable
    public boolean isFlagged() {
        return flagged;
    }

    @Nullable
    public String getNote() {
        return note;
    }

    @Nullable
    public String getExtra() {
        return extra;
    }

    @Nullable
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Every field starts at null or false. Each with-method returns this, so calls chain in any
     * order, and calling a setter twice keeps the last value.
     */
    public static class ProductInfoBuilder {
        private String title;
        private String subtitle;
        private String description;
        private String imageUrl;
        private boolean enabled;
        private String ctaLabel;
        private String ctaUrl;
        private String headline;
        private String footer;
        private String link;
        private String badge;
        private String badgeColor;
        private boolean flagged;
        private String caption;
        private String actionUrl;
        private boolean pinned;
        private String note;
        private String extra;
        private boolean visible;

        public ProductInfo.ProductInfoBuilder withTitle(String title) {
            this.title = title;
            return this;
        }
        public ProductInfo.ProductInfoBuilder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        /**
         * Passes the fields in the constructor's parameter order. A new field must be added at the
         * same position in both lists, or values land in the wrong field.
         */
        public ProductInfo build() {
            return new ProductInfo(title, subtitle, description, imageUrl, enabled, ctaLabel, ctaUrl, headline, footer, link, badge, badgeColor, flagged, caption, actionUrl, pinned, note, extra, visible);
        }

        public ProductInfo.ProductInfoBuilder withDescription(String description) {
            this.description = description;
            return this;
        }

        public ProductInfo.ProductInfoBuilder withImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * Takes a primitive, unlike withPinned and withFlagged.
         */
        public ProductInfo.ProductInfoBuilder withVisible(boolean visible) {
            this.visible = visible;
            return this;
        }


        public ProductInfo.ProductInfoBuilder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ProductInfo.ProductInfoBuilder withHeadline(String headline) {
            this.headline = headline;
            return this;
        }

        public ProductInfo.ProductInfoBuilder withFooter(String footer) {
            this.footer = footer;
            return this;
        }

        public ProductInfo.ProductInfoBuilder withLink(String link) {
            this.link = link;
            return this;
        }


        public ProductInfo.ProductInfoBuilder withCtaLabel(String ctaLabel) {
            this.ctaLabel = ctaLabel;
            return this;
        }

        public ProductInfo.ProductInfoBuilder withCtaUrl(String ctaUrl) {
            this.ctaUrl = ctaUrl;
            return this;
        }

        public ProductInfo.ProductInfoBuilder withCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public ProductInfo.ProductInfoBuilder withActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        /**
         * The Boolean argument is unboxed into a primitive field, so null throws
         * NullPointerException at this call rather than at build().
         */
        public ProductInfo.ProductInfoBuilder withPinned(Boolean pinned) {
            this.pinned = pinned;
            return this;
        }

        public ProductInfo.ProductInfoBuilder withBadge(String badge) {
            this.badge = badge;
            return this;
        }

        public ProductInfo.ProductInfoBuilder withBadgeColor(String badgeColor) {
            this.badgeColor = badgeColor;
            return this;
        }

        /**
         * Unboxes the same way as withPinned: null fails here, while true or false is stored.
         */
        public ProductInfo.ProductInfoBuilder withFlagged(Boolean flagged) {
            this.flagged = flagged;
            return this;
        }

        public ProductInfo.ProductInfoBuilder withNote(String note) {
            this.note = note;
            return this;
        }

        public ProductInfo.ProductInfoBuilder withExtra(String extra) {
            this.extra = extra;
            return this;
        }
    }
}
