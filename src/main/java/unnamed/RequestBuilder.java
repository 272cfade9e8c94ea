package unnamed;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.android.gms.internal.zzme;
import com.google.android.gms.internal.zznm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A builder that collects request parameters.
 */
@zzme
public class RequestBuilder {

  @Nullable
  public zznm.a callback;
  public AdSize adSize;
  @Nullable
  public String adUnitId;
  public AdTarget adTarget;
  @Nullable
  public Bundle customTargeting;
  @Nullable
  public Bundle mediationExtras;
  @Nullable
  public Location location;
  @Nullable
  public NativeOptions.Config nativeOptions;
  /**
   * jsonData and keywords start as empty objects; every other field stays null until its setter is
   * called.
   */
  public JSONObject jsonData = new JSONObject();
  @Nullable
  public String contentUrl;
  /**
   * Can still become null through setKeywords.
   */
  @Nullable
  public List<String> keywords = new ArrayList<>();

  /**
   * Sets the ad size.
   */
  public RequestBuilder setAdSize(AdSize adSize) {
    // Setters store the given reference as is and return this, so calls can be chained.
    this.adSize = adSize;
    return this;
  }

  /**
   * Sets the ad targeting values.
   */
  public RequestBuilder setAdTarget(AdTarget adTarget) {
    this.adTarget = adTarget;
    return this;
  }

  /**
   * Sets the location.
   */
  public RequestBuilder setLocation(Location location) {
    this.location = location;
    return this;
  }

  /**
   * Sets the mediation extras.
   */
  public RequestBuilder setMediationExtras(Bundle mediationExtras) {
    this.mediationExtras = mediationExtras;
    return this;
  }

  /**
   * Sets the callback.
   */
  public RequestBuilder setCallback(zznm.a callback) {
    this.callback = callback;
    return this;
  }

  /**
   * Sets the content URL.
   */
  public RequestBuilder setContentUrl(String contentUrl) {
    this.contentUrl = contentUrl;
    return this;
  }

  /**
   * Sets the list of keywords. Passing null clears the current list before it is replaced.
   */
  public RequestBuilder setKeywords(List<String> keywords) {
    // On null, the previous list object is emptied in place, so any other holder of that list sees
    // it empty; the field then becomes null. A list that is already null, or read-only, is dropped
    // as it is.
    if(null == keywords && null != this.keywords){
      try {
        this.keywords.clear();
      } catch (UnsupportedOperationException readOnly) {
      }
    }
    this.keywords = keywords;
    return this;
  }

  /**
   * Sets the ad unit ID.
   */
  public RequestBuilder setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
    return this;
  }

  /**
   * Sets the custom targeting values.
   */
  public RequestBuilder setCustomTargeting(Bundle customTargeting) {
    this.customTargeting = customTargeting;
    return this;
  }

  /**
   * Sets the native options.
   */
  public RequestBuilder setNativeOptions(NativeOptions.Config nativeOptions) {
    this.nativeOptions = nativeOptions;
    return this;
  }

  /**
   * Sets the JSON data.
   */
  public RequestBuilder setJsonData(JSONObject jsonData) {
    // A null argument replaces the default empty object with null.
    this.jsonData = jsonData;
    return this;
  }
}
