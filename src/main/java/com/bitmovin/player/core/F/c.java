/*
 * Builds and links a three-level object graph: one d per player, one c_2 per playlist
 * configuration and one g per source, each holding many X0.d fields. Each field is built from
 * constructor arguments and from fields of its own component or its parent. Control flows from
 * c.a() to the factory e, whose a(...) builds d; d.a() hands out b_2, which builds c_2 from a
 * PlaylistConfig; c_2.a() hands out f, which builds g for one source. Each component fills its
 * fields in three private steps run in order a, b, c, and children read their parents' fields
 * directly (a.D, b.e_3). Children are only reachable through a finished parent, so those parent
 * fields are already assigned when a child reads them.
 */
package com.bitmovin.player.core.F;

import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.live.SourceLiveConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.G.A_2;
import com.bitmovin.player.core.G.B_2;
import com.bitmovin.player.core.G.E;
import com.bitmovin.player.core.G.F_2;
import com.bitmovin.player.core.G.G;
import com.bitmovin.player.core.G.H_2;
import com.bitmovin.player.core.G.I_2;
import com.bitmovin.player.core.G.J;
import com.bitmovin.player.core.G.L;
import com.bitmovin.player.core.G.M;
import com.bitmovin.player.core.G.P;
import com.bitmovin.player.core.G.S;
import com.bitmovin.player.core.G.U;
import com.bitmovin.player.core.G.V_2;
import com.bitmovin.player.core.G.g0_2;
import com.bitmovin.player.core.G.j0_2;
import com.bitmovin.player.core.G.l0_2;
import com.bitmovin.player.core.G.m0_2;
import com.bitmovin.player.core.G.o0_2;
import com.bitmovin.player.core.G.r_2;
import com.bitmovin.player.core.G.s_2;
import com.bitmovin.player.core.G.u0_2;
import com.bitmovin.player.core.G.u_2;
import com.bitmovin.player.core.G.w_2;
import com.bitmovin.player.core.G.x0_2;
import com.bitmovin.player.core.G.x_2;
import com.bitmovin.player.core.G.y_2;
import com.bitmovin.player.core.G.z0_2;
import com.bitmovin.player.core.G.z_2;
import com.bitmovin.player.core.advertising.Z;
import com.bitmovin.player.core.advertising.i0_2;
import com.bitmovin.player.core.http.C_2;
import com.bitmovin.player.core.http.O_2;
import com.bitmovin.player.core.buffer.t_2;
import com.bitmovin.player.core.tracks.D_2;
import com.bitmovin.player.core.playback.K;
import com.bitmovin.player.core.playback.N;
import com.bitmovin.player.core.playback.Q;
import com.bitmovin.player.core.playback.T;
import com.bitmovin.player.core.playback.W;
import com.bitmovin.player.core.playback.Y;
import com.bitmovin.player.core.playback.a0_2;
import com.bitmovin.player.core.playback.e0_2;
import com.bitmovin.player.core.playback.h0_2;
import com.bitmovin.player.core.playback.p0_2;
import com.bitmovin.player.core.playback.q0_2;
import com.bitmovin.player.core.playback.s0_2;
import com.bitmovin.player.core.playback.v0_2;
import com.bitmovin.player.core.live.v_2;

import java.util.Objects;

/**
 * Dependency graph with a player scope ({@link d}), a playlist scope ({@link c_2})
 * and a source scope ({@link g}), together with the factories that create them.
 */
public abstract class c {

    /**
     * Returns a new e on every call; separate factories share no state, and each player they build
     * gets its own module objects.
     */
    public static com.bitmovin.player.core.F.b_2.a_2 a() {
        return new e();
    }

    // ==================== Factories ====================

    /** Creates the player component. */
    public static final class e implements com.bitmovin.player.core.F.b_2.a_2 {

        /**
         * Private, so the only way to obtain this factory is c.a().
         */
        private e() {}

        @Override
        public com.bitmovin.player.core.F.b_2 a(
            Context context,
            PlayerConfig config,
            K licenseKeyHolder,
            com.bitmovin.player.core.K.n_2 exoPlayerConfig,
            com.bitmovin.player.core.q.a_2 sourceController
        ) {
            // All five arguments are checked before any field is built, so a null input throws
            // NullPointerException here instead of being stored in the graph.
            Objects.requireNonNull(context);
            Objects.requireNonNull(config);
            Objects.requireNonNull(licenseKeyHolder);
            Objects.requireNonNull(exoPlayerConfig);
            Objects.requireNonNull(sourceController);
            // The five module objects are created anew for every player; the other five arguments
            // are passed through unchanged.
            return new d(
                new com.bitmovin.player.core.G.f(),
                new G(),
                new x_2(),
                new A_2(),
                new I_2(),
                context,
                config,
                licenseKeyHolder,
                exoPlayerConfig,
                sourceController
            );
        }
    }

    /** Creates the playlist component for a playlist configuration. */
    public static final class b_2 implements com.bitmovin.player.core.F.a_2.a_3 {

        /**
         * Finished player component whose fields every playlist built by this factory reads.
         */
        private final d a;

        /**
         * Only d.a() calls this, passing a player whose constructor has already returned, so all
         * fields the playlist reads from it are assigned.
         */
        private b_2(d player) {
            a = player;
        }

        @Override
        public com.bitmovin.player.core.F.a_2 a(PlaylistConfig playlistConfig) {
            Objects.requireNonNull(playlistConfig);
            // Each playlist gets its own E, u_2 and M module instances, while sharing the player
            // passed in at construction.
            return new c_2(a, new E(), new u_2(), new M(), playlistConfig);
        }
    }

    /** Creates the source component for a single source. */
    public static final class f implements q_2.a_2 {

        /**
         * Player-level parent, reached by the source component as its field a.
         */
        private final d a;

        /**
         * Playlist-level parent, reached by the source component as its field b.
         */
        private final c_2 b;

        /**
         * Only c_2.a() creates this, so both parents are fully built before any source component
         * reads from them.
         */
        private f(d player, c_2 playlist) {
            a = player;
            b = playlist;
        }

        @Override
        public q_2 a(
            String sourceId,
            com.bitmovin.player.core.J.a_2 listener,
            SourceLiveConfig liveConfig,
            SourceConfig sourceConfig
        ) {
            // Every source input is required; a null fails here before the source graph is
            // assembled.
            Objects.requireNonNull(sourceId);
            Objects.requireNonNull(listener);
            Objects.requireNonNull(liveConfig);
            Objects.requireNonNull(sourceConfig);
            // Both parents go to g so it can read player-wide fields through a and playlist-wide
            // fields through b.
            return new g(a, b, sourceId, listener, liveConfig, sourceConfig);
        }
    }

    // ==================== Player Component ====================

    public static final class d implements com.bitmovin.player.core.F.b_2 {
        /**
         * Fields carry no access modifier because c_2 and g read them directly, for example a.D,
         * a.f_3, a.u and a.Z. They are assigned only by the three setup steps, so a read before
         * the constructor finishes sees null.
         */
        X0.d A;
        X0.d B;
        X0.d C;
        X0.d D;
        X0.d E;
        X0.d F;
        X0.d G;
        X0.d H;
        X0.d I;
        X0.d J_2;
        X0.d K_2;
        X0.d L_2;
        X0.d M;
        X0.d N;
        X0.d O;
        X0.d P;
        X0.d Q;
        X0.d R;
        X0.d S;
        X0.d T;
        X0.d U;
        X0.d V;
        X0.d W;
        X0.d X;
        X0.d Y;
        X0.d Z;
        X0.d a0;
        X0.d b;
        X0.d b0;
        X0.d c_3;
        X0.d c0;
        X0.d d_3;
        X0.d d0;
        X0.d e_3;
        X0.d f_3;
        X0.d g_3;
        X0.d h_2;
        X0.d i_2;
        X0.d j_2;
        X0.d k;
        X0.d l;
        X0.d m;
        X0.d n;
        X0.d o;
        X0.d p;
        X0.d q;
        X0.d r;
        X0.d s;
        X0.d t;
        X0.d u;
        X0.d v;
        X0.d w;
        X0.d x;
        X0.d y;
        X0.d z;

        /**
         * Self reference handed to each b_2, so playlist components are bound to this player.
         */
        private final d a = this;

        /**
         * All ten parameters are forwarded to each of the three setup steps, though each step uses
         * only some of them.
         */
        public d(
            com.bitmovin.player.core.G.f androidModule,
            G timelineModule,
            x_2 serviceModule,
            A_2 storeModule,
            I_2 playbackModule,
            Context context,
            PlayerConfig config,
            K licenseKeyHolder,
            com.bitmovin.player.core.K.n_2 exoPlayerConfig,
            com.bitmovin.player.core.q.a_2 sourceController
        ) {
            // Must run first: b() reads c_3, f_3, i_2, j_2, s, u, v, x, y, z and others that only
            // this step assigns.
            a(
                androidModule,
                timelineModule,
                serviceModule,
                storeModule,
                playbackModule,
                context,
                config,
                licenseKeyHolder,
                exoPlayerConfig,
                sourceController
            );
            b(
                androidModule,
                timelineModule,
                serviceModule,
                storeModule,
                playbackModule,
                context,
                config,
                licenseKeyHolder,
                exoPlayerConfig,
                sourceController
            );
            // Runs last because it reads l from the first step and F from the second.
            c(
                androidModule,
                timelineModule,
                serviceModule,
                storeModule,
                playbackModule,
                context,
                config,
                licenseKeyHolder,
                exoPlayerConfig,
                sourceController
            );
        }

        /**
         * Returns a fresh b_2 on each call; every playlist built through any of them shares this
         * one player's fields.
         */
        @Override
        public com.bitmovin.player.core.F.a_2.a_3 a() {
            return new b_2(a);
        }

        /**
         * Assigns the base of the player graph. Each line uses only fields assigned above it:
         * config and context are wrapped first because d_3, h_2, j_2 and k consume them. Only the
         * android, timeline and service modules plus config, context and exoPlayerConfig are used
         * here.
         */
        private void a(
            com.bitmovin.player.core.G.f androidModule,
            G timelineModule,
            x_2 serviceModule,
            A_2 storeModule,
            I_2 playbackModule,
            Context context,
            PlayerConfig config,
            K licenseKeyHolder,
            com.bitmovin.player.core.K.n_2 exoPlayerConfig,
            com.bitmovin.player.core.q.a_2 sourceController
        ) {
            // Raw inputs such as config, context and exoPlayerConfig go through X0.c.a, while
            // every value built from other fields goes through X0.a_2.a.
            b = X0.c.a(config);
            c_3 = X0.c.a(context);
            d_3 = X0.a_2.a(com.bitmovin.player.core.G.i.a(androidModule, c_3));
            e_3 = X0.a_2.a(com.bitmovin.player.core.G.h.a(androidModule, d_3));
            // f_3, built from e_3, is passed to many later fields in this component, in c_2 and in
            // g, so it must exist before all of them.
            f_3 = X0.a_2.a(com.bitmovin.player.core.J.g.a(e_3));
            g_3 = X0.a_2.a(com.bitmovin.player.core.u.k_2.a());
            h_2 = X0.a_2.a(o0_2.a(b));
            i_2 = X0.a_2.a(com.bitmovin.player.core.u.e.a(g_3, h_2));
            j_2 = X0.a_2.a(com.bitmovin.player.core.q.f.a(c_3, b));
            k = X0.a_2.a(com.bitmovin.player.core.D.k_2.a(c_3));
            l = X0.a_2.a(com.bitmovin.player.core.D.b_2.a(k));
            // m joins l with f_3 and is later consumed by y, so it has to come before y.
            m = X0.a_2.a(com.bitmovin.player.core.D.d.a(l, f_3));
            n = X0.a_2.a(H_2.a(timelineModule));
            o = X0.a_2.a(t_2.a(i_2));
            p = X0.a_2.a(y_2.a(serviceModule));
            q = X0.a_2.a(i0_2.a(f_3, p, i_2));
            r = X0.a_2.a(com.bitmovin.player.core.G.t_2.a());
            s = X0.a_2.a(s_2.a(r));
            t = X0.a_2.a(com.bitmovin.player.core.g0.g.a(b, f_3));
            u = X0.a_2.a(com.bitmovin.player.core.g0.i.a(c_3, t, b));
            v = X0.a_2.a(com.bitmovin.player.core.K.c.a());
            w = X0.a_2.a(com.bitmovin.player.core.L.d.a());
            x = X0.a_2.a(com.bitmovin.player.core.L.b_2.a(w));
            // y needs s, x and m, all assigned above; A in the next step consumes y, which is why
            // this step runs first.
            y = X0.a_2.a(com.bitmovin.player.core.K.m_2.a(s, x, m));
            z = X0.c.a(exoPlayerConfig);
        }

        /**
         * Builds the larger player-level fields from the base fields of the first step. D takes
         * twelve inputs, including A, B and C assigned just before it. X gathers 24 fields from
         * both steps, so it can only be assigned once W exists.
         */
        private void b(
            com.bitmovin.player.core.G.f androidModule,
            G timelineModule,
            x_2 serviceModule,
            A_2 storeModule,
            I_2 playbackModule,
            Context context,
            PlayerConfig config,
            K licenseKeyHolder,
            com.bitmovin.player.core.K.n_2 exoPlayerConfig,
            com.bitmovin.player.core.q.a_2 sourceController
        ) {
            A = X0.a_2.a(com.bitmovin.player.core.U.e.a(c_3, f_3, y, z));
            B = X0.a_2.a(r_2.a(c_3, b));
            C = X0.a_2.a(com.bitmovin.player.core.O.b_2.a());
            // D is read by many playlist and source fields as a.D, so it must be assigned before
            // any child component exists.
            D = X0.a_2.a(com.bitmovin.player.core.K.k_2.a(c_3, i_2, s, f_3, u, v, x, y, A, B, C, z));
            E = X0.a_2.a(com.bitmovin.player.core.A.f.a());
            F = X0.a_2.a(com.bitmovin.player.core.A.c.a(f_3, j_2, E));
            G = X0.a_2.a(a0_2.a(s, i_2, f_3, D));
            H = X0.a_2.a(com.bitmovin.player.core.H.o_2.a());
            I = X0.a_2.a(com.bitmovin.player.core.P0.d.a(c_3, f_3));
            J_2 = X0.a_2.a(z0_2.a());
            K_2 = X0.a_2.a(com.bitmovin.player.core.N0.j.a(J_2));
            L_2 = X0.a_2.a(com.bitmovin.player.core.N0.e.a(f_3, I, K_2));
            M = X0.a_2.a(com.bitmovin.player.core.I0.f.a(f_3));
            N = X0.a_2.a(com.bitmovin.player.core.m0.c.a(f_3));
            // O to S come from the service, store and playback modules passed to the constructor;
            // three of them derive from playbackModule.
            O = X0.a_2.a(z_2.a(serviceModule));
            P = X0.a_2.a(B_2.a(storeModule));
            Q = X0.a_2.a(L.a(playbackModule));
            R = X0.a_2.a(com.bitmovin.player.core.G.K.a(playbackModule));
            S = X0.a_2.a(J.a(playbackModule));
            T = X0.a_2.a(com.bitmovin.player.core.P.l_2.a());
            U = X0.a_2.a(com.bitmovin.player.core.H.g.a(H, c_3, j_2, f_3, T));
            V = X0.a_2.a(com.bitmovin.player.core.K0.q_2.a());
            W = X0.a_2.a(com.bitmovin.player.core.I.c.a(s, f_3, U, D, V));
            // X is the value getPlayer returns; it joins nearly every player-level field,
            // including the module-derived O to S and the base fields b, e_3, r and z.
            X = X0.a_2.a(com.bitmovin.player.core.a.c.a(b, e_3, f_3, i_2, j_2, m, n, o, q, D, F, G, H, L_2, M, N, O, P,
                    Q, R, S, W, r, z));
            // Y is not read in this component but is read by c_2 as a.Y.
            Y = X0.a_2.a(com.bitmovin.player.core.K0.l_2.a());
        }

        /**
         * Assigns fields that X does not consume but child components do: Z is read by c_2 and g,
         * a0 and b0 by c_2, c0 and d0 by g. b0 wraps the sourceController argument.
         */
        private void c(
            com.bitmovin.player.core.G.f androidModule,
            G timelineModule,
            x_2 serviceModule,
            A_2 storeModule,
            I_2 playbackModule,
            Context context,
            PlayerConfig config,
            K licenseKeyHolder,
            com.bitmovin.player.core.K.n_2 exoPlayerConfig,
            com.bitmovin.player.core.q.a_2 sourceController
        ) {
            Z = X0.a_2.a(com.bitmovin.player.core.K0.g.a(c_3));
            a0 = X0.a_2.a(com.bitmovin.player.core.q.h.a(l));
            b0 = X0.c.a(sourceController);
            c0 = X0.a_2.a(com.bitmovin.player.core.G.g.a(androidModule, c_3));
            d0 = X0.a_2.a(com.bitmovin.player.core.a0.g.a(F));
        }

        @Override
        public Player getPlayer() {
            // Returns the value of X, cast to Player; X is assigned in b() from the combined
            // player-level fields.
            return (Player) X.get();
        }
    }

    // ==================== Playlist Component ====================

    public static final class c_2 implements com.bitmovin.player.core.F.a_2 {
        /**
         * Most fields are X0.d, but m0, p0, r0, t0 and v0 have concrete types because their values
         * are passed to static a methods that take those types. The source component reads several
         * of these fields directly, such as b.e_3, b.k, b.j0 and b.x0.
         */
        X0.d A;
        X0.d B;
        X0.d C;
        X0.d D;
        X0.d E;
        X0.d F;
        X0.d G;
        X0.d H;
        X0.d I;
        X0.d J_2;
        X0.d K;
        X0.d L;
        X0.d M;
        X0.d N_2;
        X0.d O;
        X0.d P_2;
        X0.d Q_2;
        X0.d R;
        X0.d S_2;
        X0.d T_2;
        X0.d U_2;
        X0.d V;
        X0.d W_2;
        X0.d X;
        X0.d Y_2;
        X0.d Z_2;
        X0.d a0;
        X0.d b0;
        X0.d c_3;
        X0.d c0;
        X0.d d_3;
        X0.d d0;
        X0.d e_3;
        X0.d e0;
        X0.d f_3;
        X0.d f0;
        X0.d g_3;
        X0.d g0;
        X0.d h_2;
        X0.d h0;
        X0.d i;
        X0.d i0;
        X0.d j_2;
        X0.d j0;
        X0.d k;
        X0.d k0;
        X0.d l;
        X0.d l0;
        X0.d m;
        O_2 m0;
        X0.d n;
        X0.d n0;
        X0.d o;
        X0.d o0;
        X0.d p;
        com.bitmovin.player.core.http.I_2 p0;
        X0.d q;
        X0.d q0;
        X0.d r;
        com.bitmovin.player.core.h0.k_2 r0;
        X0.d s;
        X0.d s0;
        X0.d t;
        C_2 t0;
        X0.d u;
        X0.d u0;
        X0.d v;
        com.bitmovin.player.core.h0.y_2 v0;
        X0.d w;
        X0.d w0;
        X0.d x;
        X0.d x0;
        X0.d y;
        X0.d z;

        /**
         * Self reference given to f, so source components are bound to this playlist.
         */
        private final c_2 b = this;

        /**
         * Parent player; every setup step reads its fields.
         */
        private final d a;

        public c_2(
            d player,
            E engineModule,
            u_2 playerModule,
            M coreModule,
            PlaylistConfig playlistConfig
        ) {
            // The parent must be stored before the setup steps run, since their first lines
            // already read a.b and a.i_2.
            a = player;
            // Same ordering rule as the player: each step reads fields that the previous one
            // assigned, for example b() uses k, e_3 and g_3 from a().
            a(engineModule, playerModule, coreModule, playlistConfig);
            b(engineModule, playerModule, coreModule, playlistConfig);
            c(engineModule, playerModule, coreModule, playlistConfig);
        }

        @Override
        public q_2.a_2 a() {
            // A new f per call, bound to the player and to this playlist.
            return new f(a, b);
        }

        @Override
        public s0_2 b() {
            // Returns f_3 cast to s0_2; f_3 is built in a() from the player's f_3 and config and
            // this playlist's e_3 and c_3.
            return (s0_2) f_3.get();
        }

        @Override
        public h0_2 c() {
            // Returns h0 cast to h0_2; h0 is assembled in c() from most of this playlist's fields.
            return (h0_2) h0.get();
        }

        /**
         * Builds the first playlist-level fields by joining the PlaylistConfig with player fields;
         * e_3, g_3 and k are consumed by most fields after them.
         */
        private void a(
            E engineModule,
            u_2 playerModule,
            M coreModule,
            PlaylistConfig playlistConfig
        ) {
            // The assignment and cast keep one object in both c_3 and the local, so d_3 and f_3
            // receive the same value.
            X0.c playlistConfigFactory = (X0.c) (c_3 = X0.c.a(playlistConfig));
            d_3 = X0.a_2.a(m0_2.a(a.b, playlistConfigFactory));
            e_3 = X0.a_2.a(com.bitmovin.player.core.u.c.a(a.i_2, d_3));
            f_3 = X0.a_2.a(com.bitmovin.player.core.q.x_2.a(a.f_3, e_3, c_3, a.b));
            g_3 = X0.a_2.a(com.bitmovin.player.core.q.u_2.a(e_3, f_3));
            h_2 = X0.a_2.a(com.bitmovin.player.core.g0.m_2.a(a.i_2, g_3));
            i = X0.a_2.a(com.bitmovin.player.core.g0.k_2.a(g_3));
            // j_2 mixes the player fields f_3, b, u, t, D and l with the playlist fields g_3, h_2
            // and i assigned just above.
            j_2 = X0.a_2.a(T.a(a.f_3, a.b, g_3, a.u, h_2, a.t, i, a.D, a.l));
            k = X0.a_2.a(com.bitmovin.player.core.p.b_2.a(a.s));
            l = X0.a_2.a(com.bitmovin.player.core.z.b_2.a(e_3, a.D, a.Y, k, a.b, g_3));
            m = X0.a_2.a(com.bitmovin.player.core.n.b_2.a(g_3));
            n = X0.a_2.a(com.bitmovin.player.core.z.f.a(m));
            o = X0.a_2.a(com.bitmovin.player.core.z.d.a(a.D));
            p = X0.a_2.a(com.bitmovin.player.core.z.k_2.a(k, e_3, a.f_3, a.j_2, a.D, l, n, o, g_3));
            q = X0.a_2.a(v_2.a(e_3, g_3, a.D));
            r = X0.a_2.a(com.bitmovin.player.core.live.O_2.a(k, e_3, a.b, a.f_3));
            s = X0.a_2.a(Y.a(e_3, g_3, p));
            t = X0.a_2.a(com.bitmovin.player.core.z.x_2.a(e_3));
            u = X0.a_2.a(N.a(k, e_3, a.f_3, a.j_2, a.D, g_3, s, t));
            v = X0.a_2.a(l0_2.a(u, p));
            w = X0.a_2.a(com.bitmovin.player.core.q0.f.a(e_3, a.f_3, a.D));
            x = X0.a_2.a(com.bitmovin.player.core.v0.d.a(a.f_3, a.Z, g_3, a.j_2, a.D, a.u));
            y = X0.a_2.a(com.bitmovin.player.core.p0.g.a(a.f_3, g_3, a.j_2, a.D, a.u));
            z = X0.a_2.a(com.bitmovin.player.core.G.v_2.a(playerModule));
            // A is assigned from the module call without X0.a_2.a, like M, N_2, R, U_2 and e0 to
            // g0 later in this component.
            A = w_2.a(playerModule);
        }

        private void b(
            E engineModule,
            u_2 playerModule,
            M coreModule,
            PlaylistConfig playlistConfig
        ) {
            B = X0.a_2.a(com.bitmovin.player.core.v0.l_2.a(a.y, a.Y));
            C = X0.a_2.a(com.bitmovin.player.core.playback.A_2.a(k, a.D, a.f_3, g_3, o));
            D = X0.a_2.a(com.bitmovin.player.core.r.c.a(g_3, a.m, a.D, C, a.a0));
            E = X0.a_2.a(com.bitmovin.player.core.O.d.a(a.b, e_3, a.a0, g_3, a.C, a.z, a.b0));
            F = X0.a_2.a(com.bitmovin.player.core.q.p_2.a(e_3, a.b0, a.D, a.f_3, a.z, k));
            G = X0.a_2.a(com.bitmovin.player.core.m0.f.a(p, e_3));
            H = X0.a_2.a(com.bitmovin.player.core.N0.b_2.a(a.f_3, g_3, a.I, a.L_2, a.K_2));
            I = X0.a_2.a(Q.a(e_3, a.f_3, a.j_2, p, q, r, v, w, x, y, z, A, B, D, E, F, G, H, a.L_2, a.u,
                    a.D));
            J_2 = X0.a_2.a(F_2.a(engineModule));
            K = X0.a_2.a(com.bitmovin.player.core.I0.d.a(e_3, a.D, a.f_3, g_3));
            L = X0.a_2.a(com.bitmovin.player.core.playback.F_2.a(e_3, a.f_3, a.D));
            M = P.a(coreModule);
            // N_2 is assigned and cast in one expression so O can take the same value typed as
            // G.Q; R with vFactory and U_2 with sFactory follow the same pattern.
            com.bitmovin.player.core.G.Q qFactory =
                (com.bitmovin.player.core.G.Q) (N_2 = com.bitmovin.player.core.G.Q.a(coreModule));
            O = X0.a_2.a(com.bitmovin.player.core.z.h.a(k, e_3, q, qFactory));
            P_2 = X0.a_2.a(e0_2.a(k, e_3, a.f_3, v, M, O));
            Q_2 = X0.a_2.a(com.bitmovin.player.core.live.F_2.a(k, e_3, a.f_3, g_3, a.D, O));
            V_2 vFactory = (V_2) (R = V_2.a(coreModule));
            S_2 = X0.a_2.a(com.bitmovin.player.core.I0.b_2.a(e_3, f_3, g_3, a.f_3, j_2, vFactory, v, M));
            T_2 = X0.a_2.a(com.bitmovin.player.core.n.r_2.a(g_3, a.o));
            S sFactory = (S) (U_2 = S.a(coreModule));
            V = X0.a_2.a(Z.a(I, sFactory, a.R, a.q, k));
            W_2 = X0.a_2.a(com.bitmovin.player.core.p.g.a(a.D, a.V));
            X = X0.a_2.a(com.bitmovin.player.core.n.h.a(k, e_3, a.v, W_2));
            Y_2 = X0.a_2.a(com.bitmovin.player.core.w0.e.a(k, e_3, a.f_3, g_3, a.D, a.y));
            Z_2 = X0.a_2.a(com.bitmovin.player.core.Y.b_2.a(e_3, g_3, a.D));
        }

        /**
         * Finishes the playlist: h0 takes 28 inputs from all three steps and from the player, so
         * it needs d0, e0, f0 and tFactory assigned first. The fields after it are not h0 inputs
         * and are read by source components or by x0.
         */
        private void c(
            E engineModule,
            u_2 playerModule,
            M coreModule,
            PlaylistConfig playlistConfig
        ) {
            a0 = X0.a_2.a(D_2.a(k, e_3, g_3, a.f_3, a.D));
            b0 = X0.a_2.a(com.bitmovin.player.core.q0.j.a(e_3, k, w));
            c0 = X0.a_2.a(v0_2.a(s, e_3));
            d0 = X0.a_2.a(W.a(e_3, g_3, k, s, l, p, c0));
            e0 = com.bitmovin.player.core.G.O_2.a(coreModule);
            f0 = U.a(coreModule);
            // The same tFactory value is stored in g0 and passed directly to h0.
            com.bitmovin.player.core.G.T tFactory = com.bitmovin.player.core.G.T.a(coreModule);
            g0 = tFactory;
            h0 = X0.a_2.a(com.bitmovin.player.core.q.q_2.a(c_3, e_3, a.f_3, f_3, g_3, j_2, I, J_2, K, L, P_2,
                    Q_2, S_2, T_2, V, X, Y_2, Z_2, a0, b0, O, d0, a.R, R, U_2, e0, f0, tFactory));
            i0 = com.bitmovin.player.core.G.N.a(coreModule);
            j0 = X0.a_2.a(com.bitmovin.player.core.K0.j.a());
            k0 = X0.a_2.a(com.bitmovin.player.core.r0.b_2.a());
            l0 = X0.a_2.a(com.bitmovin.player.core.s0.d.a(k0));
            // Five pairs are built: m0 feeds n0, p0 feeds q0, r0 feeds s0, t0 feeds u0 and v0
            // feeds w0. x0 combines their second halves with the player's c_3 and B and with o0.
            m0 = O_2.a();
            n0 = com.bitmovin.player.core.http.P.a(m0);
            o0 = X0.a_2.a(com.bitmovin.player.core.h0.q_2.a(com.bitmovin.player.core.h0.h.a(), n0,
                    com.bitmovin.player.core.h0.u_2.a()));
            p0 = com.bitmovin.player.core.http.I_2.a();
            q0 = com.bitmovin.player.core.http.J.a(p0);
            r0 = com.bitmovin.player.core.h0.k_2.a(a.b);
            s0 = com.bitmovin.player.core.h0.l_2.a(r0);
            t0 = C_2.a();
            u0 = com.bitmovin.player.core.http.D_2.a(t0);
            v0 = com.bitmovin.player.core.h0.y_2.a(a.c_3);
            w0 = com.bitmovin.player.core.h0.z_2.a(v0);
            // x0 is read by the source component's N as b.x0.
            x0 = X0.a_2.a(com.bitmovin.player.core.h0.s_2.a(a.c_3, a.B, o0, q0, s0, u0, w0));
        }
    }

    // ==================== Source Component ====================

    public static final class g implements q_2 {
        X0.d A;
        X0.d B;
        X0.d C;
        X0.d D;
        X0.d E;
        X0.d F;
        X0.d G;
        X0.d H;
        X0.d I;
        X0.d J_2;
        X0.d K;
        X0.d L_2;
        X0.d M;
        X0.d N;
        X0.d O;
        X0.d P;
        X0.d Q;
        X0.d R;
        X0.d S;
        X0.d T;
        X0.d U;
        X0.d V;
        X0.d W;
        X0.d X;
        X0.d Y;
        X0.d Z;
        X0.d a0;
        X0.d b0;
        X0.d c0;
        X0.d d_3;
        X0.d d0;
        X0.d e_3;
        X0.d e0;
        X0.d f_3;
        X0.d f0;
        X0.d g_3;
        X0.d g0;
        X0.d h_2;
        X0.d h0;
        X0.d i_2;
        X0.d i0;
        X0.d j;
        X0.d j0;
        X0.d k;
        X0.d k0;
        X0.d l;
        X0.d l0;
        X0.d m;
        X0.d m0;
        X0.d n;
        X0.d n0;
        X0.d o;
        X0.d o0;
        X0.d p;
        X0.d p0;
        X0.d q;
        X0.d q0;
        X0.d r;
        X0.d r0;
        X0.d s;
        X0.d s0;
        X0.d t;
        X0.d t0;
        X0.d u;
        X0.d u0;
        X0.d v;
        X0.d v0;
        X0.d w;
        X0.d w0;
        X0.d x;
        X0.d x0;
        X0.d y;
        X0.d z;

        private final g c_3 = this;

        /**
         * Player-level parent, read as a.b, a.D, a.f_3, a.u and others.
         */
        private final d a;

        /**
         * Playlist-level parent, read as b.e_3, b.g_3, b.k, b.W_2 and others.
         */
        private final c_2 b;

        public g(
            d player,
            c_2 playlist,
            String sourceId,
            com.bitmovin.player.core.J.a_2 listener,
            SourceLiveConfig liveConfig,
            SourceConfig sourceConfig
        ) {
            // Both parents are stored before the setup steps, which read them from their first
            // lines on.
            a = player;
            b = playlist;
            a(sourceId, listener, liveConfig, sourceConfig);
            b(sourceId, listener, liveConfig, sourceConfig);
            c(sourceId, listener, liveConfig, sourceConfig);
        }

        @Override
        public p0_2 a() {
            // Returns x0 cast to p0_2; x0 is the last field assigned and draws on most of this
            // source's fields.
            return (p0_2) x0.get();
        }

        /**
         * Wraps sourceId into d_3, which most per-source fields take. f_3 joins the playlist's e_3
         * with this source's e_3, and i_2 joins the wrapped listener h_2 with the player's f_3. z
         * gathers eleven of these fields.
         */
        private void a(
            String sourceId,
            com.bitmovin.player.core.J.a_2 listener,
            SourceLiveConfig liveConfig,
            SourceConfig sourceConfig
        ) {
            d_3 = X0.c.a(sourceId);
            e_3 = X0.a_2.a(com.bitmovin.player.core.u.x_2.a(d_3));
            f_3 = X0.a_2.a(com.bitmovin.player.core.u.g.a(b.e_3, e_3));
            g_3 = X0.a_2.a(com.bitmovin.player.core.p.e.a(b.k));
            h_2 = X0.c.a(listener);
            i_2 = X0.a_2.a(com.bitmovin.player.core.G.v0_2.a(h_2, a.f_3));
            j = X0.a_2.a(com.bitmovin.player.core.z.n_2.a(g_3, f_3, i_2));
            k = X0.a_2.a(com.bitmovin.player.core.q.m_2.a(d_3, i_2, f_3, b.g_3));
            l = X0.c.a(sourceConfig);
            m = X0.a_2.a(com.bitmovin.player.core.n0.e.a(a.j_2));
            n = X0.a_2.a(com.bitmovin.player.core.D.f.a(a.l, i_2));
            o = X0.a_2.a(com.bitmovin.player.core.v0.f.a(l, m, n));
            p = X0.a_2.a(com.bitmovin.player.core.n0.n_2.a());
            q = X0.a_2.a(com.bitmovin.player.core.q0.h.a(a.b, l, p));
            r = X0.a_2.a(com.bitmovin.player.core.p0.i.a(l, m, n));
            s = X0.a_2.a(com.bitmovin.player.core.o0.g.a());
            t = X0.a_2.a(com.bitmovin.player.core.o0.i.a(l, r, n, s));
            u = X0.a_2.a(com.bitmovin.player.core.n0.i.a(d_3, f_3, o, q, t, i_2));
            v = X0.a_2.a(com.bitmovin.player.core.Y.f.a(a.j_2));
            w = X0.a_2.a(com.bitmovin.player.core.n.k_2.a(d_3, f_3, v));
            // x reads b.W_2 from the playlist, so it relies on c_2.b() having assigned it.
            x = X0.a_2.a(com.bitmovin.player.core.n.m_2.a(d_3, f_3, g_3, w, a.D, i_2, b.W_2));
            y = X0.a_2.a(com.bitmovin.player.core.n0.p_2.a(d_3, f_3, s));
            // z takes 11 inputs, including k, u, x and y built above, and is passed later to U and
            // x0.
            z = X0.a_2.a(com.bitmovin.player.core.Y.y_2.a(d_3, g_3, f_3, a.D, k, u, x, y, a.u, i_2, b.W_2));
            A = X0.a_2.a(com.bitmovin.player.core.r0.h.a());
            B = X0.a_2.a(com.bitmovin.player.core.r0.d.a(a.c0, g_3));
        }

        private void b(
            String sourceId,
            com.bitmovin.player.core.J.a_2 listener,
            SourceLiveConfig liveConfig,
            SourceConfig sourceConfig
        ) {
            C = X0.a_2.a(x0_2.a());
            D = X0.a_2.a(com.bitmovin.player.core.u0.b_2.a(C));
            E = X0.a_2.a(com.bitmovin.player.core.u0.f.a(B, D, n));
            F = X0.a_2.a(com.bitmovin.player.core.t0.c.a(g_3, B, n, b.j0, a.Z));
            G = X0.a_2.a(u0_2.a());
            H = X0.a_2.a(com.bitmovin.player.core.a0.i.a(G));
            I = X0.a_2.a(com.bitmovin.player.core.r0.f.a(d_3, g_3, f_3, i_2, l, a.b, a.D, a.Z, n, A, E, F, b.l0, b.j0,
                    H, b.q));
            J_2 = X0.a_2.a(com.bitmovin.player.core.G.i0_2.a());
            K = X0.a_2.a(g0_2.a());
            L_2 = X0.a_2.a(com.bitmovin.player.core.G.h0_2.a());
            M = X0.a_2.a(j0_2.a(J_2, K, L_2));
            N = X0.a_2.a(com.bitmovin.player.core.c0.e.a(a.c_3, a.b, b.x0));
            // liveConfig is wrapped once into O; P gets the same object through the cast local,
            // and x0 later takes O itself.
            X0.c liveConfigFactory = (X0.c) (O = X0.c.a(liveConfig));
            P = X0.a_2.a(com.bitmovin.player.core.c0.h.a(a.j_2, liveConfigFactory, a.d0, v, G, i_2));
            Q = X0.a_2.a(com.bitmovin.player.core.c0.u_2.a());
            R = X0.a_2.a(com.bitmovin.player.core.c0.k_2.a(n, a.D, Q));
            S = X0.a_2.a(com.bitmovin.player.core.n0.s_2.a(d_3, f_3, i_2));
            T = X0.a_2.a(com.bitmovin.player.core.K.f.a(a.b));
            // com.bitmovin.player.core.W.b_2.a() is called inline each time a source component is
            // built, and its result is not kept in a field.
            U = X0.a_2.a(com.bitmovin.player.core.c0.i.a(d_3, a.b, a.e_3, b.g_3, z, N, P, R, S, T,
                    com.bitmovin.player.core.W.b_2.a(), f_3, a.D));
            V = X0.a_2.a(com.bitmovin.player.core.v0.b_2.a(g_3, f_3, i_2));
            W = X0.a_2.a(com.bitmovin.player.core.w0.c.a(g_3, d_3, f_3, i_2, a.D, L_2));
            X = X0.a_2.a(com.bitmovin.player.core.w0.g.a(d_3, g_3, f_3, i_2, a.D, J_2));
            Y = X0.a_2.a(com.bitmovin.player.core.x0.q_2.a(b.j0));
            Z = X0.a_2.a(com.bitmovin.player.core.x0.k_2.a());
            a0 = X0.a_2.a(com.bitmovin.player.core.x0.m_2.a(Y, Z));
        }

        /**
         * Builds the remaining per-source fields and then x0, which takes 36 inputs from all three
         * steps, the player's D and the playlist's i0. Each field before x0 uses only fields
         * already assigned.
         */
        private void c(
            String sourceId,
            com.bitmovin.player.core.J.a_2 listener,
            SourceLiveConfig liveConfig,
            SourceConfig sourceConfig
        ) {
            b0 = X0.a_2.a(com.bitmovin.player.core.x0.o_2.a(d_3, g_3, f_3, i_2, a.D, K, a0, n));
            c0 = X0.a_2.a(com.bitmovin.player.core.live.L.a(d_3, f_3, i_2, a.D));
            d0 = X0.a_2.a(com.bitmovin.player.core.H.e.a(d_3, g_3, f_3, i_2));
            e0 = X0.a_2.a(com.bitmovin.player.core.Y.i.a(d_3, a.b, b.e_3, b.g_3, l, a.U, i_2));
            f0 = X0.a_2.a(com.bitmovin.player.core.n.v_2.a(d_3, f_3, a.v));
            g0 = X0.a_2.a(com.bitmovin.player.core.n.o_2.a(f_3, f0));
            h0 = X0.a_2.a(com.bitmovin.player.core.n0.g.a(d_3, f_3));
            i0 = X0.a_2.a(com.bitmovin.player.core.tracks.J.a(d_3, f_3, u, a.D));
            j0 = X0.a_2.a(com.bitmovin.player.core.v0.p_2.a(f_3, i_2, a.u, g_3));
            k0 = X0.a_2.a(com.bitmovin.player.core.q0.b_2.a(g_3, f_3, i_2));
            l0 = X0.a_2.a(com.bitmovin.player.core.q0.r_2.a(f_3, i_2, a.u, g_3));
            m0 = X0.a_2.a(com.bitmovin.player.core.q0.m_2.a(d_3, f_3, g_3));
            n0 = X0.a_2.a(com.bitmovin.player.core.o0.e.a(g_3, f_3, i_2));
            o0 = X0.a_2.a(com.bitmovin.player.core.o0.o_2.a(g_3, f_3, i_2));
            p0 = X0.a_2.a(com.bitmovin.player.core.o0.k_2.a(f_3, a.u, g_3));
            q0 = X0.a_2.a(com.bitmovin.player.core.p0.e.a(d_3, f_3, g_3));
            r0 = X0.a_2.a(com.bitmovin.player.core.n0.k_2.a(d_3, f_3, i_2));
            // s0 takes r0, so r0 is assigned just above it.
            s0 = X0.a_2.a(com.bitmovin.player.core.n0.c.a(d_3, g_3, l, f_3, i_2, a.D, r0));
            t0 = X0.a_2.a(com.bitmovin.player.core.j0.f.a(b.z));
            u0 = X0.a_2.a(com.bitmovin.player.core.j0.c.a(d_3, g_3, f_3, a.D, a.b, t0));
            v0 = X0.a_2.a(com.bitmovin.player.core.O.i.a(g_3, f_3, i_2));
            w0 = X0.a_2.a(com.bitmovin.player.core.H.k_2.a(d_3, f_3, i_2, a.U, l, g_3));
            // Must be the last assignment because it lists fields from every step, including r0
            // and w0 from the lines just before.
            x0 = X0.a_2.a(q0_2.a(a.D, f_3, b.i0, j, z, I, M, U, V, W, X, b0, c0, d0, e0, v, g0, S, h0, i0, j0, k0,
                    l0, m0, s, n0, o0, p0, q0, n, s0, O, u0, v0, w0, r0));
        }
    }
}
