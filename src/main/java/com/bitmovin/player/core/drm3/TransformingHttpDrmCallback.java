package com.bitmovin.player.core.drm3;

import androidx.annotation.Nullable;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.drm.DrmUtil;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;
import androidx.media3.exoplayer.source.LoadEventInfo;

import com.bitmovin.player.core.http.PreprocessingHttpDataSource;
import com.bitmovin.player.core.drm2.DrmSchemes;

import java.util.Arrays;
import java.util.UUID;

import org.json.JSONException;

/**
 * Key-request HTTP callback where an optional DataTransformer rewrites the license request body
 * before it is sent and the response body after it arrives.
 */
public class TransformingHttpDrmCallback extends HttpMediaDrmCallback {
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
         * @throws JSONException if there's an error retrieving the data to transform.
         */
        byte[] transformResponse(byte[] response) throws JSONException;
    }

    /**
     * When null, request and response bodies pass through unchanged.
     */
    @Nullable
    private DataTransformer transformer;

    public TransformingHttpDrmCallback(@Nullable String defaultUrl,
                                       boolean forceDefaultLicenseUrl,
                                       HttpDataSource.Factory dataSourceFactory) {
        super(defaultUrl, forceDefaultLicenseUrl, dataSourceFactory);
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
    public Response executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException, JSONException {
        // The field is read once into a local, so the null check and the call use the same
        // transformer even if setTransformer runs meanwhile.
        DataTransformer requestTransformer = transformer;
        if (requestTransformer != null) {
            byte[] transformedKeyRequest = requestTransformer.transformRequest(request.getData());
            // A new KeyRequest is built only when the bytes differ; URL, request type and init
            // data are carried over unchanged.
            if (!Arrays.equals(transformedKeyRequest, request.getData())) {
                request = new ExoMediaDrm.KeyRequest(transformedKeyRequest, request.getLicenseServerUrl(), request.getRequestType(), request.getInitData());
            }
        }

        Response response = super.executeKeyRequest(uuid, request);

        // The field is read again after the network call, so a transformer set or cleared during
        // the request applies to the response.
        DataTransformer responseTransformer = transformer;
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
        // with the key request properties, bypassing the superclass.
        if (DrmSchemes.getSchemeUuid().equals(uuid)) {
            return DrmUtil.executePost(dataSourceFactory.createDataSource(), request.getDefaultUrl(), request.getData(), keyRequestProperties);
        }

        return super.executeProvisionRequest(uuid, request);
    }

    @Override
    public void preprocessDataSource(DataSource dataSource, byte[] initData) {
        // Only a PreprocessingHttpDataSource receives the init data; other data sources are left
        // as they are.
        if (dataSource instanceof PreprocessingHttpDataSource) {
            ((PreprocessingHttpDataSource) dataSource).setPsshData(initData);
        }
    }
}
