// Stand-in for the analytics SDK's configuration (not usable here: it talks to outside hosts): holds the API key.
package com.yandex.metrica;

public class YandexMetricaConfig {
    final String apiKey;

    private YandexMetricaConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(apiKey);
        }
    }
}
