package com.bitmovin.player.core.drm3;

import androidx.annotation.Nullable;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.drm.DrmUtil;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;
import androidx.media3.exoplayer.source.LoadEventInfo;

import com.bitmovin.player.core.http.PreprocessingHttpDataSource;
import com.bitmovin.player.core.drm2.DrmSchemes;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Key-request HTTP callback where an optional DataTransformer rewrites the license request body
 * before it is sent and the response body after it arrives. Stock media3's HttpMediaDrmCallback is
 * final, so the requests are posted through one it holds.
 */
public class TransformingHttpDrmCallback implements MediaDrmCallback {
    public interface DataTransformer {
        /**
         * Transforms a key request.
         *
         * @param request The `byte[]` of data to transform. Only specified request data is
         *                transformed, no URLs or headers.
         * @return The transformed data, must not be null.
         */
        byte[] transformRequest(byte[] request);

        /**
         * Transforms a key response.
         *
         * @param response The `byte[]` to transform. The data will be the response body of
         *                 the response.
         * @return The transformed data, must not be null.
         */
        byte[] transformResponse(byte[] response);
    }

    /**
     * When null, request and response bodies pass through unchanged.
     */
    @Nullable
    private DataTransformer transformer;

    private final HttpMediaDrmCallback httpMediaDrmCallback;
    private final HttpDataSource.Factory dataSourceFactory;
    private final Map<String, String> keyRequestProperties = new HashMap<>();

    public TransformingHttpDrmCallback(@Nullable String defaultUrl,
                                       boolean forceDefaultLicenseUrl,
                                       HttpDataSource.Factory dataSourceFactory) {
        httpMediaDrmCallback = new HttpMediaDrmCallback(defaultUrl, forceDefaultLicenseUrl, dataSourceFactory);
        this.dataSourceFactory = dataSourceFactory;
    }

    /** Sets a header sent with every key request (and with Nagra Connect's provisioning requests). */
    public void setKeyRequestProperty(String name, String value) {
        httpMediaDrmCallback.setKeyRequestProperty(name, value);
        keyRequestProperties.put(name, value);
    }

    /**
     * Sets the {@link DataTransformer} to use during DRM operations. Pass null to stop using any
     * configured transformer.
     * <p>
     * Note: This will take effect on a subsequent {@link #executeKeyRequest}.
     *
     * @param transformer The {@link DataTransformer} to use.
     */
    public void setTransformer(@Nullable DataTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public Response executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        // The field is read once into a local, so the null check and the call use the same
        // transformer even if setTransformer runs meanwhile.
        DataTransformer requestTransformer = transformer;
        if (requestTransformer != null) {
            byte[] transformedKeyRequest = requestTransformer.transformRequest(request.getData());
            // A new KeyRequest is built only when the bytes differ; URL and request type are carried
            // over unchanged (stock media3's KeyRequest holds no init data).
            if (!Arrays.equals(transformedKeyRequest, request.getData())) {
                request = new ExoMediaDrm.KeyRequest(transformedKeyRequest, request.getLicenseServerUrl(), request.getRequestType());
            }
        }

        Response response = httpMediaDrmCallback.executeKeyRequest(uuid, request);

        // The response uses the transformer read for the request, so a transformer set or cleared
        // during the request takes effect on a subsequent key request.
        DataTransformer responseTransformer = requestTransformer;
        if (responseTransformer != null) {
            Response.Builder responseBuilder = new Response.Builder(responseTransformer.transformResponse(response.data));
            LoadEventInfo loadEventInfo = response.loadEventInfo;
            // Load event info is copied only when the original response had it.
            if (loadEventInfo != null) responseBuilder.setLoadEventInfo(loadEventInfo);
            response = responseBuilder.build();
        }

        return response;
    }

    @Override
    public Response executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        // For the scheme UUID from DrmSchemes, the request is posted directly to its default URL
        // with the key request properties, bypassing the held callback.
        if (DrmSchemes.getSchemeUuid().equals(uuid)) {
            return DrmUtil.executePost(dataSourceFactory.createDataSource(), request.getDefaultUrl(), request.getData(), keyRequestProperties);
        }

        return httpMediaDrmCallback.executeProvisionRequest(uuid, request);
    }

    // The patched media3's hook before a license request; stock media3 has none, so nothing calls it.
    public void preprocessDataSource(DataSource dataSource, byte[] initData) {
        // Only a PreprocessingHttpDataSource receives the init data; other data sources are left
        // as they are.
        if (dataSource instanceof PreprocessingHttpDataSource) {
            ((PreprocessingHttpDataSource) dataSource).setPsshData(initData);
        }
    }
}
