/*
 * Adds session headers to outgoing OkHttp requests when the session is authenticated and the
 * request is not marked widget-scope. Other requests pass through unchanged.
 */
package app.network3;

import java.io.IOException;

import auth.oauth.OAuthStateManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthHeaderInterceptor implements Interceptor {
  private final OAuthStateManager session;

  public AuthHeaderInterceptor(OAuthStateManager session) {
    this.session = session;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    boolean widgetScope;
    Request original = chain.request();
    // Boolean.parseBoolean is true only for "true" in any case, so "yes" or "1" leave widgetScope
    // false.
    if (original.header("widget-scope") != null) {
      widgetScope = Boolean.parseBoolean(original.header("widget-scope"));
    } else {
      widgetScope = false;
    }

    if (session.isAuthenticated() && !widgetScope) {
      Request.Builder builder = original.newBuilder();
      builder.addHeader("Preferred-Auth", "code-flow");

      // With session id abc, the header reads "SID abc". URLs containing "authentication" never
      // get it.
      if (session.getSessionId() != null && !original.url().toString().contains("authentication")) {
        builder.addHeader("Authorization", "SID " + session.getSessionId());
      }

      original = builder.build();
    }
    return chain.proceed(original);
  }
}
