/*
 * Stand-in for the full-screen ad service's request, which is not rebuilt: it carries nothing.
 */
package unnamed;

public class AdRequestParams {

    public static class Builder {
        public AdRequestParams build() {
            return new AdRequestParams();
        }
    }
}
