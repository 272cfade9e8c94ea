package unnamed;

import com.google.android.gms.internal.zzdu;
import com.google.android.gms.internal.zzfy;
import com.google.android.gms.internal.zzjn;
import com.google.android.gms.internal.zzlc;
import com.google.android.gms.internal.zzme;
import com.google.android.gms.internal.zzng;
import com.google.android.gms.internal.zznl;
import com.google.android.gms.internal.zznm;
import com.google.android.gms.internal.zzox;
import com.google.android.gms.internal.zzpa;

/**
 * Holds a set of services.
 */
@zzme
public class ServiceContainer {

  public final zzng config;
  public final zzdu adRequestFactory;
  public final zzox videoManager;
  public final zzfy webViewFactory;
  public final ContextHolder contextHolder;
  public final zzjn signalsProvider;
  public final zznl mediationAdapter;
  public final zznm networkRegistry;
  public final zzlc cookieStore;
  public final zzpa clock;

  /**
   * Package-private; outside the package, instances come from createDefault. All fields are final
   * and set once here.
   */
  ServiceContainer(
      zzng config, zzdu adRequestFactory, zzox videoManager,
      zzfy webViewFactory,
      ContextHolder contextHolder, zzjn signalsProvider,
      zznl mediationAdapter, zznm networkRegistry,
      zzlc cookieStore, zzpa clock) {
    this.config = config;
    this.adRequestFactory = adRequestFactory;
    this.videoManager = videoManager;
    this.webViewFactory = webViewFactory;
    this.contextHolder = contextHolder;
    this.signalsProvider = signalsProvider;
    this.mediationAdapter = mediationAdapter;
    this.networkRegistry = networkRegistry;
    this.cookieStore = cookieStore;
    this.clock = clock;
  }

  /**
   * Creates a container with the default service implementations; the config is left null.
   */
  public static ServiceContainer createDefault() {
    // Config is always null in the default container, so code reading config from it must handle
    // null. Each call builds new instances, so two default containers never share a service object.
    return new ServiceContainer(
        null, new DefaultAdRequestFactory(), new DefaultVideoManager(), new DefaultWebViewFactory(),
        new DefaultContextHolder(), new DefaultSignalsProvider(),
        new DefaultMediationAdapter(), new DefaultNetworkRegistry(),
        new DefaultCookieStore(), new DefaultClock());
  }
}
