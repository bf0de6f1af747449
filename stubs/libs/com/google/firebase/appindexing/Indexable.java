// Stand-in for Firebase App Indexing's Indexable and its builder (com.google.firebase.appindexing.Indexable),
// which the registry doesn't serve: an entry for the on-device index, keyed by its URL.
package com.google.firebase.appindexing;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Indexable is a final class with getters in this stub, unlike Firebase App Indexing, where
 * Indexable is an interface that exposes no getters; the stub index keys entries by getUrl.
 */
public final class Indexable {

    private final String name;
    private final String url;
    private final String image;
    private final List<String> keywords;
    private final String description;

    private Indexable(Builder builder) {
        name = builder.name;
        url = builder.url;
        image = builder.image;
        keywords = builder.keywords;
        description = builder.description;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getDescription() {
        return description;
    }

    public static class Builder {
        private String name;
        private String url;
        private String image;
        private List<String> keywords = Collections.emptyList();
        private String description;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setKeywords(String... keywords) {
            this.keywords = Collections.unmodifiableList(Arrays.asList(keywords.clone()));
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Indexable build() {
            if (url == null || name == null) {
                throw new IllegalStateException("An Indexable needs a name and a URL");
            }
            return new Indexable(this);
        }
    }
}
