/*
 * Holds four settings (name, active flag, token and label) that are filled through a nested
 * builder. Callers chain the with-methods on OptionsBuilder, then build() hands the builder to the
 * private constructor, which copies each value through the builder's static read helpers. The
 * outer fields are package-private and not final, so classes in this package can change them after
 * construction.
 */
package app.offers;

public class Options {

    String name;
    boolean active;
    String token;
    String label;

    /**
     * Private, so build() is the only way to make an instance. The values are copied once, so
     * later builder calls do not change an Options already built.
     */
    private Options(Options.OptionsBuilder builder) {
        this.name = OptionsBuilder.readName(builder);
        this.active = OptionsBuilder.readActive(builder);
        this.token = OptionsBuilder.readToken(builder);
        this.label = OptionsBuilder.readLabel(builder);
    }

    public boolean isActive() {
        return active;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    /**
     * Fields start as null or false, and any with-method left uncalled keeps that default. One
     * builder can serve several build() calls.
     */
    public static final class OptionsBuilder {
        private String name;
        private boolean active;
        private String token;
        private String label;

        public OptionsBuilder() {
        }

        public Options.OptionsBuilder withActive(boolean active) {
            this.active = active;
            return this;
        }

        public Options.OptionsBuilder withLabel(String label) {
            this.label = label;
            return this;
        }

        public Options.OptionsBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public Options.OptionsBuilder withToken(String token) {
            this.token = token;
            return this;
        }

        public Options build() {
            return new Options(this);
        }

        /**
         * Each helper reads one private builder field and is called by the Options constructor.
         */
        static String readName(Options.OptionsBuilder builder) {
            return builder.name;
        }

        static boolean readActive(Options.OptionsBuilder builder) {
            return builder.active;
        }

        static String readToken(Options.OptionsBuilder builder) {
            return builder.token;
        }

        static String readLabel(Options.OptionsBuilder builder) {
            return builder.label;
        }
    }
}
