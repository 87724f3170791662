/*
 * Inspects each OkHttp response after the request runs and turns certain failures into events on
 * the shared NetworkEvents bus or into exceptions. SSL handshake and peer-verification failures
 * post INVALID_CERTIFICATE, tagged with the backend the URL belongs to, and are rethrown. A 403 on
 * a request not marked widget-scope always posts TIMEOUT when the session is authenticated.
 * Otherwise it posts TIMEOUT only if the body's error code qualifies and no UrlRule matches.
 */
package app.network3;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mivaria.nova.core.domain.exceptions.AkamaiNotAcceptableException;
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException;
import com.mivaria.nova.core.domain.exceptions.SessionUnauthenticatedException;

import java.io.IOException;
import java.util.regex.Pattern;

import app.log.Logger2;
import app.network2.NetworkErrorType;
import app.network2.NetworkEvent;
import app.network2.NetworkEvents;
import app.network4.Environment2;
import app.network4.GenericErrorReporter;
import app.resources.AppResources;
import app.util.ResourceStringProvider;
import auth.oauth.OAuthStateManager;
import modalerror.ErrorResponse;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns 503 and 406 responses into exceptions and reports 403 responses as session timeouts.
 */
public class SessionInterceptor implements Interceptor {

	private OAuthStateManager session;
	private GenericErrorReporter akamaiHandler;
	private ResourceStringProvider configStore;
	private final NetworkEvents errorBus = NetworkEvents.INSTANCE;

	// Requests whose AUTH403 errors are not reported as a timeout
	private final UrlRule[] urlRules = {
			new UrlRule(
					Pattern.compile(".*/v[0-9]+/session"),
					"DELETE")
	};

	public SessionInterceptor(OAuthStateManager session, GenericErrorReporter akamaiHandler, ResourceStringProvider configStore) {
		this.session = session;
		this.akamaiHandler = akamaiHandler;
		this.configStore = configStore;
	}


	//Called only when proceeding the chain fails with an SSL exception
	private Environment2 resolveAuthSource(String url) {
		Environment2 environment2;
		// Any URL containing the configured PASSPORT_URL string counts as PASSPORT; every other
		// URL is NOVA.
		if (url.contains(configStore.getString(AppResources.PASSPORT_URL))) {
			environment2 = Environment2.PASSPORT;
		} else {
			environment2 = Environment2.NOVA;
		}
		return environment2;
	}

	/**
	 * Reads the widget-scope header: null gives false, "TRUE" or "true" give true, and any other
	 * text such as "1" gives false.
	 */
	private boolean parseFlag(String header) {
		boolean widgetScope;
		if (header != null) {
			widgetScope = Boolean.parseBoolean(header);
		} else {
			widgetScope = false;
		}
		return widgetScope;
	}

	/**
	 * Returns true if any rule matches both the URL and the method; a null URL is never excluded.
	 */
	private boolean isExcluded(HttpUrl url, String method) {
		boolean isExcluded = false;
		if (url != null) {
			for (UrlRule u: urlRules) {
				if (u.matches3(url.toString(), method)) {
					isExcluded = true;
				}
			}
		}

		return isExcluded;
	}

	@Override
	public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
		final Request request = chain.request();

    Response response;

    try {
      response = chain.proceed(request);
    } catch (SSLException ex) {
      // Only handshake and peer-verification failures are reported. Every SSLException, reported
      // or not, is rethrown so the caller still sees the failure.
      if (ex instanceof SSLHandshakeException
          || ex instanceof SSLPeerUnverifiedException) {
        errorBus.post(new NetworkEvent(NetworkErrorType.INVALID_CERTIFICATE,
            resolveAuthSource(request.url().toString())));
      }
      throw ex;
    }

    int code = response.code();
    if (code == 503) {

      // The original 503 body is not passed on. The exception carries a Retrofit error response
      // with code 503 and an empty body.
      retrofit2.Response errorResponse = retrofit2.Response
          .error(503, ResponseBody.create(null, ""));
      throw new GenericServiceUnavailableException(errorResponse);
    }

    if (code == 406) {
      // The reporter runs before the throw, so the report happens even though no response reaches
      // the caller.
      akamaiHandler.reportGenericError();
      throw new AkamaiNotAcceptableException();
    }

    // Widget-scope requests are left out of timeout reporting, and their 403 responses return
    // unchanged.
    if (code == 403 && !parseFlag(chain.request().header("widget-scope"))) {
      if (!session.isAuthenticated()) {

        // report a timeout for AUTH403 errors unless the request is excluded
	      ResponseBody responseBody = response.body();
	      if (responseBody == null) return response;
        // string() consumes the one-shot body. That is why the response is rebuilt below with a
        // new body from the same text and content type; returning the original would hand callers
        // an already-read body.
        String content = responseBody.string();
        MediaType contentType = responseBody.contentType();
        Gson gson = new Gson();

        // Empty content makes Gson return null, which skips reporting.
        // Content that is not JSON is treated like empty content.
        ErrorResponse errorResponse;
        try {
          errorResponse = gson.fromJson(content, ErrorResponse.class);
        } catch (JsonParseException e) {
          errorResponse = null;
        }
        if (errorResponse != null && errorResponse.getError() != null) {

	        String errorCode = errorResponse.getError().getCode();
	        // Both spellings count. Example: DELETE .../v2/session matches the exclusion rule and
	        // is not reported. GET on the same URL, or DELETE .../v2/session?x=1, is reported,
	        // because matches() needs the whole URL string to match.
	        if (("AUTH403".equals(errorCode) || "AUT403".equals(errorCode)) &&
			        !isExcluded(response.request().url(), response.request().method())) {
		        errorBus.post(new NetworkEvent(NetworkErrorType.TIMEOUT));
		        Logger2.e(new SessionUnauthenticatedException());
	        }
        }
        return response.newBuilder().body(ResponseBody.create(contentType, content)).build();
      } else {
        // An authenticated session gets a timeout event for any non-widget 403 without the body
        // being read, and the response is returned unchanged.
        errorBus.post(new NetworkEvent(NetworkErrorType.TIMEOUT));
        Logger2.e(new SessionUnauthenticatedException());
      }
    }

    return response;
  }

	private final class UrlRule {
		private Pattern pattern;
		private String method;

		public UrlRule(@NonNull Pattern pattern, @NonNull String method) {
			this.pattern = pattern;
			this.method = method;
		}

		/**
		 * Needs a full-string regex match and an exact, case-sensitive method match, so "delete"
		 * would not match "DELETE".
		 */
		boolean matches3(String url, String requestMethod) {
			return pattern.matcher(url).matches() && method.equals(requestMethod);
		}
	}
}
