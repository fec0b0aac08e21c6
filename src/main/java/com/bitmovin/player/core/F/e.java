/*
 * Builds a three-level tree of component objects whose fields are X0.d values, each wired from
 * factory calls over earlier fields. e.a() yields b_2, whose a(...) checks its four inputs and
 * constructs g; g.a() yields e_2, which builds an f per PlaylistConfig; f.a() yields h, which
 * builds an i per source; f's field S_2 yields c, which builds d. Child components keep references
 * to their parents and read the parents' package-private fields directly (for example a.f_3, b.k),
 * so a parent must be fully constructed before any child is made. Inside each constructor the init
 * methods must run in their written order, because later assignments read fields set by earlier
 * ones.
 */
package com.bitmovin.player.core.F;

import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.live.SourceLiveConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.G.I_2;
import com.bitmovin.player.core.G.L;
import com.bitmovin.player.core.G.M;
import com.bitmovin.player.core.G.P;
import com.bitmovin.player.core.G.S;
import com.bitmovin.player.core.G.U;
import com.bitmovin.player.core.G.V_2;
import com.bitmovin.player.core.G.b0_2;
import com.bitmovin.player.core.G.c0_2;
import com.bitmovin.player.core.G.d0_2;
import com.bitmovin.player.core.G.g0_2;
import com.bitmovin.player.core.G.j0_2;
import com.bitmovin.player.core.G.l0_2;
import com.bitmovin.player.core.G.m0_2;
import com.bitmovin.player.core.G.o0_2;
import com.bitmovin.player.core.G.r_2;
import com.bitmovin.player.core.G.s_2;
import com.bitmovin.player.core.G.t_2;
import com.bitmovin.player.core.G.u0_2;
import com.bitmovin.player.core.G.x0_2;
import com.bitmovin.player.core.G.z0_2;
import com.bitmovin.player.core.advertising.A_2;
import com.bitmovin.player.core.advertising.H_2;
import com.bitmovin.player.core.advertising.O_2;
import com.bitmovin.player.core.advertising.X_2;
import com.bitmovin.player.core.advertising.Z;
import com.bitmovin.player.core.advertising.i0_2;
import com.bitmovin.player.core.advertising.k0_2;
import com.bitmovin.player.core.advertising.w_2;
import com.bitmovin.player.core.ads2.G;
import com.bitmovin.player.core.ima.J;
import com.bitmovin.player.core.http.C_2;
import com.bitmovin.player.core.http.y_2;
import com.bitmovin.player.core.http.z_2;
import com.bitmovin.player.core.tracks.D_2;
import com.bitmovin.player.core.playback.F_2;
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
import com.bitmovin.player.core.playback.u_2;
import com.bitmovin.player.core.playback.v0_2;
import com.bitmovin.player.core.playback.x_2;
import com.bitmovin.player.core.live.v_2;

// Dependency graph: a player scope (g), a playlist scope (f), source scopes (i)
// and a child of the playlist scope (d), each wiring memoized providers.
public abstract class e {
    /**
     * Each call returns a new b_2 holding no state, so separate calls lead to fully independent
     * component trees.
     */
    public static n_2.a_2 a() {
        return new b_2();
    }

    // Entry point that builds the player-scoped component.
    public static final class b_2 implements n_2.a_2 {
        /**
         * Private, so the only way to obtain a b_2 is through e.a().
         */
        private b_2() {}

        @Override
        public n_2 a(Context context, PlayerConfig config, K licenseKeyHolder,
                com.bitmovin.player.core.K.n_2 exoPlayerConfig) {
            // Each getClass() call throws NullPointerException on a null argument, so a missing
            // input fails here, before any field of g is assigned, instead of later inside some
            // factory.
            context.getClass();
            config.getClass();
            licenseKeyHolder.getClass();
            exoPlayerConfig.getClass();
            // A new G.f and a new I_2 are created per call and become androidModule and
            // playbackModule of this g only; they are not stored as fields, only passed through to
            // the init methods.
            return new g(new com.bitmovin.player.core.G.f(), new I_2(), context, config, licenseKeyHolder,
                    exoPlayerConfig);
        }
    }

    // Player-scoped component.
    public static final class g implements n_2 {
        /**
         * These fields are package-private because f, i and d read them directly through their
         * parent reference. All start as null and are set only by the init methods a, b and c; a
         * factory handed a field that is not yet assigned receives null.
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
        X0.d e0;
        X0.d f_3;
        X0.d f0;
        X0.d g_3;
        X0.d g0;
        X0.d h_2;
        X0.d h0;
        X0.d i_2;
        X0.d i0;
        X0.d j_2;
        X0.d j0;
        X0.d k;
        X0.d k0;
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
        private final g a = this;

        @Override
        public j.a_2 a() {
            // A new e_2 per call, all bound to this g, so several playlist components can share
            // one player component and its fields.
            return new e_2(a);
        }

        /**
         * First wiring step. Raw inputs are wrapped with X0.c.a (config at 160, context inside
         * 161, licenseKeyHolder at 170); everything else is a factory result passed through
         * X0.a_2.a. Each line may use only fields set above it; for example i_2 at 165 needs g_3
         * and h_2 from 163 and 164.
         */
        private void a(com.bitmovin.player.core.G.f androidModule, I_2 playbackModule, Context context,
                PlayerConfig config, K licenseKeyHolder, com.bitmovin.player.core.K.n_2 exoPlayerConfig) {
            b = X0.c.a(config);
            // Assignments nest inside out: c_3 is set first, then d_3, e_3 and finally f_3. f_3 is
            // the most widely shared field, read by later steps here and by f, i and d.
            f_3 = X0.a_2.a(com.bitmovin.player.core.J.g.a(e_3 = X0.a_2.a(com.bitmovin.player.core.G.h.a(androidModule,
                    d_3 = X0.a_2.a(com.bitmovin.player.core.G.i.a(androidModule, c_3 = X0.c.a(context)))))));
            g_3 = X0.a_2.a(com.bitmovin.player.core.u.k_2.a());
            h_2 = X0.a_2.a(o0_2.a(b));
            i_2 = X0.a_2.a(com.bitmovin.player.core.u.e.a(g_3, h_2));
            j_2 = X0.a_2.a(com.bitmovin.player.core.q.f.a(c_3, b));
            // k is set first, then l, then m; l stays a separate field because h0 at 228 and f's
            // step a read it.
            m = X0.a_2.a(com.bitmovin.player.core.D.d.a(l = X0.a_2.a(com.bitmovin.player.core.D.b_2.a(k = X0.a_2.a(com.bitmovin.player.core.D.k_2.a(c_3)))),
                    f_3));
            // n is kept as its own field besides being fed into o, because e0 at 224 takes n
            // directly.
            o = X0.a_2.a(s_2.a(n = X0.a_2.a(t_2.a())));
            p = X0.c.a(licenseKeyHolder);
            q = X0.a_2.a(com.bitmovin.player.core.q.k_2.a(o));
            r = X0.a_2.a(com.bitmovin.player.core.t.b_2.a(o, f_3, p, j_2, m, q));
            s = X0.a_2.a(com.bitmovin.player.core.n.t_2.a(i_2));
            t = X0.a_2.a(com.bitmovin.player.core.G.m_2.a());
            u = X0.a_2.a(i0_2.a(f_3, t, i_2));
            v = X0.a_2.a(com.bitmovin.player.core.g0.g.a(b, f_3));
            w = X0.a_2.a(com.bitmovin.player.core.g0.i.a(c_3, v, b));
            x = X0.a_2.a(com.bitmovin.player.core.K.c.a());
            // y is assigned inside z's construction; z is then read by A and F in step b.
            z = X0.a_2.a(com.bitmovin.player.core.L.b_2.a(y = X0.a_2.a(com.bitmovin.player.core.L.d.a())));
        }

        /**
         * Second wiring step; it reads fields from step a (A needs o, z and m), so it must run
         * after a.
         */
        private void b(com.bitmovin.player.core.G.f androidModule, I_2 playbackModule, Context context,
                PlayerConfig config, K licenseKeyHolder, com.bitmovin.player.core.K.n_2 exoPlayerConfig) {
            A = X0.a_2.a(com.bitmovin.player.core.K.m_2.a(o, z, m));
            // B wraps the last constructor argument and is read by C, F and e0.
            B = X0.c.a(exoPlayerConfig);
            C = X0.a_2.a(com.bitmovin.player.core.U.e.a(c_3, f_3, A, B));
            D = X0.a_2.a(r_2.a(c_3, b));
            E = X0.a_2.a(com.bitmovin.player.core.O.b_2.a());
            // F combines twelve earlier fields, all set in step a or above in b. F is read heavily
            // by f and i (as a.F), so it must exist before any child component is built.
            F = X0.a_2.a(com.bitmovin.player.core.K.k_2.a(c_3, i_2, o, f_3, w, x, z, A, C, D, E, B));
            G = X0.a_2.a(com.bitmovin.player.core.A.f.a());
            H = X0.a_2.a(com.bitmovin.player.core.A.c.a(f_3, j_2, G));
            I = X0.a_2.a(a0_2.a(o, i_2, f_3, F));
            J_2 = X0.a_2.a(com.bitmovin.player.core.H.o_2.a());
            K_2 = X0.a_2.a(com.bitmovin.player.core.P0.d.a(c_3, f_3));
            // L_2 is assigned inside M's factory call; M then feeds N on the next line.
            M = X0.a_2.a(com.bitmovin.player.core.N0.j.a(L_2 = X0.a_2.a(z0_2.a())));
            N = X0.a_2.a(com.bitmovin.player.core.N0.e.a(f_3, K_2, M));
            O = X0.a_2.a(com.bitmovin.player.core.I0.f.a(f_3));
            P = X0.a_2.a(com.bitmovin.player.core.m0.c.a(f_3));
            Q = X0.a_2.a(A_2.a(f_3));
            R = X0.a_2.a(com.bitmovin.player.core.q.d.a(b));
            S = X0.a_2.a(com.bitmovin.player.core.G.l_2.a());
            T = X0.a_2.a(O_2.a(c_3, b, i_2, Q, R, S));
            U = X0.a_2.a(com.bitmovin.player.core.G.n_2.a(b));
            V = X0.a_2.a(J.a());
            W = X0.a_2.a(com.bitmovin.player.core.G.p_2.a(c_3, f_3, U, V, b));
            // X, Y and (in step c) Z are built from playbackModule directly rather than from a
            // field, which is why the module is passed to every init method.
            X = X0.a_2.a(L.a(playbackModule));
            Y = X0.a_2.a(com.bitmovin.player.core.G.K.a(playbackModule));
        }

        /**
         * The constructor runs a, b and c in that order; swapping them would hand null fields to
         * factories, because b reads fields from a, and c reads from both.
         */
        public g(com.bitmovin.player.core.G.f androidModule, I_2 playbackModule, Context context, PlayerConfig config,
                K licenseKeyHolder, com.bitmovin.player.core.K.n_2 exoPlayerConfig) {
            a(androidModule, playbackModule, context, config, licenseKeyHolder, exoPlayerConfig);
            b(androidModule, playbackModule, context, config, licenseKeyHolder, exoPlayerConfig);
            c(androidModule, playbackModule, context, config, licenseKeyHolder, exoPlayerConfig);
        }

        private void c(com.bitmovin.player.core.G.f androidModule, I_2 playbackModule, Context context,
                PlayerConfig config, K licenseKeyHolder, com.bitmovin.player.core.K.n_2 exoPlayerConfig) {
            // Third wiring step; it needs results from a and b, for example b0 reads J_2 from b
            // and c_3, j_2, f_3 from a.
            Z = X0.a_2.a(com.bitmovin.player.core.G.J.a(playbackModule));
            a0 = X0.a_2.a(com.bitmovin.player.core.P.l_2.a());
            b0 = X0.a_2.a(com.bitmovin.player.core.H.g.a(J_2, c_3, j_2, f_3, a0));
            c0 = X0.a_2.a(com.bitmovin.player.core.K0.q_2.a());
            d0 = X0.a_2.a(com.bitmovin.player.core.I.c.a(o, f_3, b0, F, c0));
            // e0 takes 24 inputs spanning all three steps (from b and e_3 in step a through d0
            // just above), so it can only be assigned this late. getPlayer reads it.
            e0 = X0.a_2.a(com.bitmovin.player.core.a.c.a(b, e_3, f_3, i_2, j_2, m, r, s, u, F, H, I, J_2, N, O, P, T, W,
                    X, Y, Z, d0, n, B));
            // f0 through k0 are not read elsewhere in g but are read by children: f uses a.f0,
            // a.g0, a.h0, a.i0, and i uses a.g0, a.j0, a.k0. They are ready in time because
            // children are built only after this constructor returns.
            f0 = X0.a_2.a(com.bitmovin.player.core.K0.l_2.a());
            g0 = X0.a_2.a(com.bitmovin.player.core.K0.g.a(c_3));
            h0 = X0.a_2.a(com.bitmovin.player.core.q.h.a(l));
            i0 = X0.a_2.a(com.bitmovin.player.core.G.j.a(androidModule, c_3));
            j0 = X0.a_2.a(com.bitmovin.player.core.G.g.a(androidModule, c_3));
            k0 = X0.a_2.a(com.bitmovin.player.core.a0.g.a(H));
        }

        @Override
        public Player getPlayer() {
            // Returns e0's value cast to Player; the cast throws ClassCastException if that value
            // is not a Player.
            return (Player) e0.get();
        }
    }

    // Playlist-scoped component.
    public static final class f implements j {
        /**
         * Most fields hold X0.d values, but A, D, F, H, J_2 and H0 hold factory objects typed
         * directly; they are assigned plain factory results and only used to build the X0.d fields
         * next to them.
         */
        com.bitmovin.player.core.http.O_2 A;
        X0.d A0;
        X0.d B;
        X0.d B0;
        X0.d C;
        X0.d C0;
        com.bitmovin.player.core.http.I_2 D;
        X0.d D0;
        X0.d E;
        X0.d E0;
        com.bitmovin.player.core.h0.k_2 F;
        X0.d F0;
        X0.d G_2;
        X0.d G0;
        C_2 H;
        com.bitmovin.player.core.l.m_2 H0;
        X0.d I;
        X0.d I0;
        y_2 J_2;
        X0.d J0;
        X0.d K_2;
        X0.d K0;
        X0.d L_2;
        X0.d L0;
        X0.d M;
        X0.d M0;
        X0.d N_2;
        X0.d N0;
        X0.d O;
        X0.d O0;
        X0.d P_2;
        X0.d P0;
        X0.d Q_2;
        X0.d Q0;
        X0.d R;
        X0.d R0;
        X0.d S_2;
        X0.d S0;
        X0.d T_2;
        X0.d T0;
        X0.d U_2;
        X0.d U0;
        X0.d V;
        X0.d V0;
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
        X0.d i_2;
        X0.d i0;
        X0.d j_2;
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
        X0.d y0;
        X0.d z;
        X0.d z0;
        /**
         * b is the self-reference passed to h and c so the components they build see this f; a is
         * the owning player component whose fields are read throughout.
         */
        private final f b = this;
        private final g a;

        @Override
        public h0_2 c() {
            // Returns B0's value cast to h0_2; B0 is set in step d, the last init step.
            return (h0_2) B0.get();
        }

        /**
         * Third wiring step. g0, h0, l0, o0 and y0 are plain factory results on coreModule, not
         * passed through X0.a_2.a like their neighbours. This step reads T_2, U_2, V, X, Y_2 and
         * Z_2 from step b, so it must follow b.
         */
        private void c(M coreModule, PlaylistConfig config) {
            a0 = X0.a_2.a(com.bitmovin.player.core.m0.f.a(p, e_3));
            b0 = X0.a_2.a(com.bitmovin.player.core.N0.b_2.a(a.f_3, g_3, a.K_2, a.N, a.M));
            // c0 takes 21 inputs mixing this component's fields with the parent's (a.f_3, a.j_2,
            // a.N, a.w, a.F); every own field it names is set in steps a or b or above on this
            // line.
            c0 = X0.a_2.a(Q.a(e_3, a.f_3, a.j_2, p, q, r, v, w, x, y, T_2, U_2, V, X, Y_2, Z_2, a0, b0,
                    a.N, a.w, a.F));
            d0 = X0.a_2.a(com.bitmovin.player.core.s.c.a(k, e_3, a.f_3, a.p, a.j_2, a.i0, a.q, a.f0));
            e0 = X0.a_2.a(com.bitmovin.player.core.I0.d.a(e_3, a.F, a.f_3, g_3));
            f0 = X0.a_2.a(F_2.a(e_3, a.f_3, a.F));
            g0 = P.a(coreModule);
            h0 = com.bitmovin.player.core.G.Q.a(coreModule);
            i0 = X0.a_2.a(com.bitmovin.player.core.z.h.a(k, e_3, q, h0));
            j0 = X0.a_2.a(e0_2.a(k, e_3, a.f_3, v, g0, i0));
            k0 = X0.a_2.a(com.bitmovin.player.core.live.F_2.a(k, e_3, a.f_3, g_3, a.F, i0));
            l0 = V_2.a(coreModule);
            m0 = X0.a_2.a(com.bitmovin.player.core.I0.b_2.a(e_3, f_3, g_3, a.f_3, j_2, l0, v, g0));
            n0 = X0.a_2.a(com.bitmovin.player.core.n.r_2.a(g_3, a.s));
            o0 = S.a(coreModule);
            p0 = X0.a_2.a(Z.a(c0, o0, a.Y, a.u, k));
            q0 = X0.a_2.a(com.bitmovin.player.core.p.g.a(a.F, a.c0));
            r0 = X0.a_2.a(com.bitmovin.player.core.n.h.a(k, e_3, a.x, q0));
            s0 = X0.a_2.a(com.bitmovin.player.core.w0.e.a(k, e_3, a.f_3, g_3, a.F, a.A));
            t0 = X0.a_2.a(com.bitmovin.player.core.Y.b_2.a(e_3, g_3, a.F));
            u0 = X0.a_2.a(D_2.a(k, e_3, g_3, a.f_3, a.F));
            v0 = X0.a_2.a(com.bitmovin.player.core.q0.j.a(e_3, k, w));
            w0 = X0.a_2.a(v0_2.a(s, e_3));
            x0 = X0.a_2.a(W.a(e_3, g_3, k, s, l, p, w0));
            y0 = com.bitmovin.player.core.G.O_2.a(coreModule);
        }

        @Override
        public q_2.a_2 a() {
            // Each call builds a new h bound to the parent g and this f, so all source components
            // made from it share both.
            return new h(a, b);
        }

        @Override
        public s0_2 b() {
            // Returns f_3's value cast to s0_2; f_3 is set early in step a.
            return (s0_2) f_3.get();
        }

        /**
         * First wiring step. c_3 wraps the PlaylistConfig, d_3 joins it with the parent's
         * PlayerConfig wrapper a.b, and e_3 combines a.i_2 with d_3; e_3 and g_3 are then read by
         * most later lines here and by i and d.
         */
        private void a(M coreModule, PlaylistConfig config) {
            c_3 = X0.c.a(config);
            d_3 = X0.a_2.a(m0_2.a(a.b, c_3));
            e_3 = X0.a_2.a(com.bitmovin.player.core.u.c.a(a.i_2, d_3));
            f_3 = X0.a_2.a(x_2.a(a.f_3, e_3, c_3, a.b));
            g_3 = X0.a_2.a(u_2.a(e_3, f_3));
            h_2 = X0.a_2.a(com.bitmovin.player.core.g0.m_2.a(a.i_2, g_3));
            i_2 = X0.a_2.a(com.bitmovin.player.core.g0.k_2.a(g_3));
            j_2 = X0.a_2.a(T.a(a.f_3, a.b, g_3, a.w, h_2, a.v, i_2, a.F, a.l));
            k = X0.a_2.a(com.bitmovin.player.core.p.b_2.a(a.o));
            l = X0.a_2.a(com.bitmovin.player.core.z.b_2.a(e_3, a.F, a.f0, k, a.b, g_3));
            // m is assigned inside n's construction and is not read elsewhere in this file.
            n = X0.a_2.a(com.bitmovin.player.core.z.f.a(m = X0.a_2.a(com.bitmovin.player.core.n.b_2.a(g_3))));
            o = X0.a_2.a(com.bitmovin.player.core.z.d.a(a.F));
            p = X0.a_2.a(com.bitmovin.player.core.z.k_2.a(k, e_3, a.f_3, a.j_2, a.F, l, n, o, g_3));
            q = X0.a_2.a(v_2.a(e_3, g_3, a.F));
            r = X0.a_2.a(com.bitmovin.player.core.live.O_2.a(k, e_3, a.b, a.f_3));
            s = X0.a_2.a(Y.a(e_3, g_3, p));
            t = X0.a_2.a(com.bitmovin.player.core.z.x_2.a(e_3));
            // u is assigned inside v's construction and is also read by steps c and d (through c0
            // and d0 chains), together with p.
            v = X0.a_2.a(l0_2.a(u = X0.a_2.a(N.a(k, e_3, a.f_3, a.j_2, a.F, g_3, s, t)), p));
            w = X0.a_2.a(com.bitmovin.player.core.q0.f.a(e_3, a.f_3, a.F));
            x = X0.a_2.a(com.bitmovin.player.core.v0.d.a(a.f_3, a.g0, g_3, a.j_2, a.F, a.w));
            y = X0.a_2.a(com.bitmovin.player.core.p0.g.a(a.f_3, g_3, a.j_2, a.F, a.w));
            z = X0.a_2.a(com.bitmovin.player.core.l.k_2.a());
            A = com.bitmovin.player.core.http.O_2.a();
        }

        /**
         * Second wiring step; reads A, k, e_3, g_3, o and z from step a.
         */
        private void b(M coreModule, PlaylistConfig config) {
            B = com.bitmovin.player.core.http.P.a(A);
            C = X0.a_2.a(com.bitmovin.player.core.h0.q_2.a(com.bitmovin.player.core.h0.h.a(), B,
                    com.bitmovin.player.core.h0.u_2.a()));
            E = com.bitmovin.player.core.http.J.a(D = com.bitmovin.player.core.http.I_2.a());
            G_2 = com.bitmovin.player.core.h0.l_2.a(F = com.bitmovin.player.core.h0.k_2.a(a.b));
            I = com.bitmovin.player.core.http.D_2.a(H = C_2.a());
            K_2 = z_2.a(J_2 = y_2.a(a.c_3));
            // L_2 is kept as its own field because P0 in step d reads it besides its use in M.
            M = X0.a_2.a(G.a(L_2 = X0.a_2.a(com.bitmovin.player.core.h0.s_2.a(a.c_3, a.D, C, E, G_2, I, K_2)), a.f_3));
            // Assigned inside out: N_2 first, then O, then P_2; P_2 is read by Q_2 below and by D0
            // in step d.
            P_2 = X0.a_2.a(com.bitmovin.player.core.G.e.a(O = X0.a_2.a(com.bitmovin.player.core.d.c.a(N_2 = X0.a_2.a(com.bitmovin.player.core.G.d.a(a.b))))));
            Q_2 = X0.a_2.a(com.bitmovin.player.core.G.c.a(M, P_2));
            R = X0.a_2.a(com.bitmovin.player.core.f.f.a(k, Q_2, z));
            // Hands out factories for the child component d on each request.
            S_2 = new X0.d() {
                @Override
                public com.bitmovin.player.core.F.h.a_2 get() {
                    return new c(f.this.a, f.this.b);
                }
            };
            // T_2 is read by this component's step c (in c0 and U_2 chain) and by i at b.T_2, so
            // it must be assigned before either.
            T_2 = X0.a_2.a(com.bitmovin.player.core.advertising.K.a(a.f_3, a.b, a.t, z, R, S_2, a.W));
            U_2 = X0.a_2.a(w_2.a(k, e_3, T_2));
            V = X0.a_2.a(com.bitmovin.player.core.v0.l_2.a(a.A, a.f0));
            W_2 = X0.a_2.a(com.bitmovin.player.core.playback.A_2.a(k, a.F, a.f_3, g_3, o));
            X = X0.a_2.a(com.bitmovin.player.core.r.c.a(g_3, a.m, a.F, W_2, a.h0));
            Y_2 = X0.a_2.a(com.bitmovin.player.core.O.d.a(a.b, e_3, a.h0, g_3, a.E, a.B, a.R));
            Z_2 = X0.a_2.a(com.bitmovin.player.core.q.p_2.a(e_3, a.R, a.F, a.f_3, a.B, k));
        }

        /**
         * Stores the parent before calling the init steps, because every step reads fields of a.
         * The steps run a, b, c, d, each relying on the ones before it.
         */
        public f(g playerComponent, M coreModule, PlaylistConfig config) {
            a = playerComponent;
            a(coreModule, config);
            b(coreModule, config);
            c(coreModule, config);
            d(coreModule, config);
        }

        /**
         * Last wiring step. z0 and A0 are plain factory results on coreModule, needed by B0 on the
         * next line.
         */
        private void d(M coreModule, PlaylistConfig config) {
            z0 = U.a(coreModule);
            A0 = com.bitmovin.player.core.G.T.a(coreModule);
            // B0 takes 28 inputs drawn from steps a and c and the two fields above, plus a.Y; it
            // is the value that c() returns.
            B0 = X0.a_2.a(com.bitmovin.player.core.q.q_2.a(c_3, e_3, a.f_3, f_3, g_3, j_2, c0, d0, e0, f0, j0, k0, m0,
                    n0, p0, r0, s0, t0, u0, v0, i0, x0, a.Y, l0, o0, y0, z0, A0));
            // Two extra factory results are created inline as arguments rather than kept as
            // fields.
            C0 = X0.a_2.a(com.bitmovin.player.core.ads2.A_2.a(e_3, a.f_3, q, v, com.bitmovin.player.core.c.y_2.a(),
                    com.bitmovin.player.core.ads2.K.a()));
            D0 = X0.a_2.a(com.bitmovin.player.core.G.b_2.a(M, P_2, Q_2));
            E0 = X0.a_2.a(com.bitmovin.player.core.c.s_2.a(z, a.f_3));
            F0 = X0.a_2.a(com.bitmovin.player.core.ads2.C_2.a(E0, a.D, a.b));
            G0 = X0.a_2.a(com.bitmovin.player.core.b.s_2.a(a.t));
            // H0 is kept as a typed field and wrapped into I0, which J0 then reads.
            I0 = com.bitmovin.player.core.l.i.a(H0 = com.bitmovin.player.core.l.m_2.a(z, G0, a.f_3, k));
            J0 = X0.a_2.a(com.bitmovin.player.core.c.w_2.a(k, p, a.f_3, C0, e_3, D0, z, a.b, F0, I0));
            K0 = X0.a_2.a(com.bitmovin.player.core.h.l_2.a(k));
            L0 = X0.a_2.a(com.bitmovin.player.core.h.h.a(k, a.f_3, K0));
            M0 = X0.a_2.a(com.bitmovin.player.core.h.o_2.a());
            N0 = X0.a_2.a(com.bitmovin.player.core.ima.L.a(e_3, k, a.b));
            O0 = X0.a_2.a(com.bitmovin.player.core.h.q_2.a(a.V, k, e_3, a.f_3, a.m, a.b, a.U, p, q, v,
                    a.t, K0, L0, M0, N0, a.W));
            P0 = X0.a_2.a(com.bitmovin.player.core.i.d.a(L_2, a.f_3));
            Q0 = X0.a_2.a(com.bitmovin.player.core.i.b_2.a(k, p, a.f_3, P0, a.b, E0));
            // R0 combines J0, O0 and Q0 and is read by d through b.R0, so d components must only
            // be created after this constructor has finished.
            R0 = X0.a_2.a(H_2.a(a.f_3, J0, O0, Q0));
            // S0, T0 and V0 are read by source components (b.S0, b.T0, b.V0); U0 is assigned
            // inside V0's construction.
            S0 = com.bitmovin.player.core.G.N.a(coreModule);
            T0 = X0.a_2.a(com.bitmovin.player.core.K0.j.a());
            V0 = X0.a_2.a(com.bitmovin.player.core.s0.d.a(U0 = X0.a_2.a(com.bitmovin.player.core.r0.b_2.a())));
        }
    }

    // Source-scoped component.
    public static final class i implements q_2 {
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
        private final i c_3 = this;
        private final g a;
        private final f b;

        @Override
        public p0_2 a() {
            // Returns x0's value cast to p0_2; x0 is the last field assigned, in step c.
            return (p0_2) x0.get();
        }

        /**
         * First wiring step. d_3 wraps sourceId and e_3 is built from it; f_3 joins the playlist's
         * e_3 with this e_3, and g_3 derives from the playlist's k, so these link the source to
         * its playlist. liveConfig is wrapped later, as O in step b.
         */
        private void a(String sourceId, com.bitmovin.player.core.J.a_2 sourceInput, SourceLiveConfig liveConfig,
                SourceConfig sourceConfig) {
            e_3 = X0.a_2.a(com.bitmovin.player.core.u.x_2.a(d_3 = X0.c.a(sourceId)));
            f_3 = X0.a_2.a(com.bitmovin.player.core.u.g.a(b.e_3, e_3));
            g_3 = X0.a_2.a(com.bitmovin.player.core.p.e.a(b.k));
            // h_2 wraps sourceInput inside i_2's construction; i_2 is read by most later factories
            // in this component.
            i_2 = X0.a_2.a(com.bitmovin.player.core.G.v0_2.a(h_2 = X0.c.a(sourceInput), a.f_3));
            j = X0.a_2.a(com.bitmovin.player.core.z.n_2.a(g_3, f_3, i_2));
            k = X0.a_2.a(com.bitmovin.player.core.q.m_2.a(d_3, i_2, f_3, b.g_3));
            // l wraps sourceConfig and feeds o, q, r and t below, as well as I, e0, s0 and w0 in
            // later steps.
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
            x = X0.a_2.a(com.bitmovin.player.core.n.m_2.a(d_3, f_3, g_3, w, a.F, i_2, b.q0));
            y = X0.a_2.a(com.bitmovin.player.core.n0.p_2.a(d_3, f_3, s));
            z = X0.a_2.a(com.bitmovin.player.core.Y.y_2.a(d_3, g_3, f_3, a.F, k, u, x, y, a.w, i_2, b.q0));
            A = X0.a_2.a(com.bitmovin.player.core.r0.h.a());
            B = X0.a_2.a(com.bitmovin.player.core.r0.d.a(a.j0, g_3));
        }

        /**
         * Stores both parents first, since every init step reads fields of a and b; the steps then
         * run a, b, c in order.
         */
        public i(g playerComponent, f playlistComponent, String sourceId, com.bitmovin.player.core.J.a_2 sourceInput,
                SourceLiveConfig liveConfig, SourceConfig sourceConfig) {
            a = playerComponent;
            b = playlistComponent;
            a(sourceId, sourceInput, liveConfig, sourceConfig);
            b(sourceId, sourceInput, liveConfig, sourceConfig);
            c(sourceId, sourceInput, liveConfig, sourceConfig);
        }

        /**
         * Second wiring step; it reads n, B, g_3 and others from step a.
         */
        private void b(String sourceId, com.bitmovin.player.core.J.a_2 sourceInput, SourceLiveConfig liveConfig,
                SourceConfig sourceConfig) {
            // C is assigned inside D's construction; D then feeds E on the next line.
            D = X0.a_2.a(com.bitmovin.player.core.u0.b_2.a(C = X0.a_2.a(x0_2.a())));
            E = X0.a_2.a(com.bitmovin.player.core.u0.f.a(B, D, n));
            F = X0.a_2.a(com.bitmovin.player.core.t0.c.a(g_3, B, n, b.T0, a.g0));
            H = X0.a_2.a(com.bitmovin.player.core.a0.i.a(G = X0.a_2.a(u0_2.a())));
            I = X0.a_2.a(com.bitmovin.player.core.r0.f.a(d_3, g_3, f_3, i_2, l, a.b, a.F, a.g0, n, A, E, F, b.V0, b.T0,
                    H, b.q));
            J_2 = X0.a_2.a(com.bitmovin.player.core.G.i0_2.a());
            K = X0.a_2.a(g0_2.a());
            L_2 = X0.a_2.a(com.bitmovin.player.core.G.h0_2.a());
            M = X0.a_2.a(j0_2.a(J_2, K, L_2));
            N = X0.a_2.a(com.bitmovin.player.core.c0.e.a(a.c_3, a.b, b.L_2));
            // O wraps liveConfig; P uses it here and x0 in step c reads it again directly.
            O = X0.c.a(liveConfig);
            P = X0.a_2.a(com.bitmovin.player.core.c0.h.a(a.j_2, O, a.k0, v, G, i_2));
            Q = X0.a_2.a(com.bitmovin.player.core.c0.u_2.a());
            R = X0.a_2.a(com.bitmovin.player.core.c0.k_2.a(n, a.F, Q));
            S = X0.a_2.a(com.bitmovin.player.core.n0.s_2.a(d_3, f_3, i_2));
            T = X0.a_2.a(com.bitmovin.player.core.K.f.a(a.b));
            // U takes 13 inputs, one of which is a fresh W.b_2 result created inline.
            U = X0.a_2.a(com.bitmovin.player.core.c0.i.a(d_3, a.b, a.e_3, b.g_3, z, N, P, R, S, T,
                    com.bitmovin.player.core.W.b_2.a(), f_3, a.F));
            V = X0.a_2.a(com.bitmovin.player.core.v0.b_2.a(g_3, f_3, i_2));
            W = X0.a_2.a(com.bitmovin.player.core.w0.c.a(g_3, d_3, f_3, i_2, a.F, L_2));
            X = X0.a_2.a(com.bitmovin.player.core.w0.g.a(d_3, g_3, f_3, i_2, a.F, J_2));
            Y = X0.a_2.a(com.bitmovin.player.core.x0.q_2.a(b.T0));
            Z = X0.a_2.a(com.bitmovin.player.core.x0.k_2.a());
            // a0 combines Y and Z and is read by b0 in step c.
            a0 = X0.a_2.a(com.bitmovin.player.core.x0.m_2.a(Y, Z));
        }

        /**
         * Third wiring step; it reads fields from both earlier steps, for example a0, K and n in
         * b0 on the next line.
         */
        private void c(String sourceId, com.bitmovin.player.core.J.a_2 sourceInput, SourceLiveConfig liveConfig,
                SourceConfig sourceConfig) {
            b0 = X0.a_2.a(com.bitmovin.player.core.x0.o_2.a(d_3, g_3, f_3, i_2, a.F, K, a0, n));
            c0 = X0.a_2.a(com.bitmovin.player.core.live.L.a(d_3, f_3, i_2, a.F));
            d0 = X0.a_2.a(com.bitmovin.player.core.H.e.a(d_3, g_3, f_3, i_2));
            e0 = X0.a_2.a(com.bitmovin.player.core.Y.i.a(d_3, a.b, b.e_3, b.g_3, l, a.b0, i_2));
            f0 = X0.a_2.a(com.bitmovin.player.core.n.v_2.a(d_3, f_3, a.x));
            g0 = X0.a_2.a(com.bitmovin.player.core.n.o_2.a(f_3, f0));
            h0 = X0.a_2.a(com.bitmovin.player.core.n0.g.a(d_3, f_3));
            i0 = X0.a_2.a(com.bitmovin.player.core.tracks.J.a(d_3, f_3, u, a.F));
            j0 = X0.a_2.a(com.bitmovin.player.core.v0.p_2.a(f_3, i_2, a.w, g_3));
            k0 = X0.a_2.a(com.bitmovin.player.core.q0.b_2.a(g_3, f_3, i_2));
            l0 = X0.a_2.a(com.bitmovin.player.core.q0.r_2.a(f_3, i_2, a.w, g_3));
            m0 = X0.a_2.a(com.bitmovin.player.core.q0.m_2.a(d_3, f_3, g_3));
            n0 = X0.a_2.a(com.bitmovin.player.core.o0.e.a(g_3, f_3, i_2));
            o0 = X0.a_2.a(com.bitmovin.player.core.o0.o_2.a(g_3, f_3, i_2));
            p0 = X0.a_2.a(com.bitmovin.player.core.o0.k_2.a(f_3, a.w, g_3));
            q0 = X0.a_2.a(com.bitmovin.player.core.p0.e.a(d_3, f_3, g_3));
            r0 = X0.a_2.a(com.bitmovin.player.core.n0.k_2.a(d_3, f_3, i_2));
            s0 = X0.a_2.a(com.bitmovin.player.core.n0.c.a(d_3, g_3, l, f_3, i_2, a.F, r0));
            // t0 reads the playlist's T_2 and feeds u0 two lines below.
            t0 = X0.a_2.a(com.bitmovin.player.core.j0.f.a(b.T_2));
            u0 = X0.a_2.a(com.bitmovin.player.core.j0.c.a(d_3, g_3, f_3, a.F, a.b, t0));
            v0 = X0.a_2.a(com.bitmovin.player.core.O.i.a(g_3, f_3, i_2));
            w0 = X0.a_2.a(com.bitmovin.player.core.H.k_2.a(d_3, f_3, i_2, a.b0, l, g_3));
            // x0 takes 36 inputs spread across all three steps plus a.F and b.S0, so it must be
            // the last assignment; a() returns its value.
            x0 = X0.a_2.a(q0_2.a(a.F, f_3, b.S0, j, z, I, M, U, V, W, X, b0, c0, d0, e0, v, g0, S, h0, i0, j0, k0,
                    l0, m0, s, n0, o0, p0, q0, n, s0, O, u0, v0, w0, r0));
        }
    }

    // Child component of the playlist scope, created on demand through c.
    public static final class d implements com.bitmovin.player.core.F.h {
        /**
         * d..o are all set in b(); o is the value a() returns.
         */
        X0.d d;
        X0.d e;
        X0.d f;
        X0.d g;
        X0.d h;
        X0.d i;
        X0.d j;
        X0.d k;
        X0.d l;
        X0.d m;
        X0.d n;
        X0.d o;
        private final d c = this;
        private final g a;
        private final f b;

        /**
         * Stores both parents before b() runs, because every line in b() reads a or b.
         */
        public d(g playerComponent, f playlistComponent) {
            a = playerComponent;
            b = playlistComponent;
            b();
        }

        /**
         * Builds the chain in dependency order: d, e, f, g first, then h from e-level inputs f and
         * g, then i, j, k, then l (eleven inputs), m and n, and finally o from nine earlier
         * values.
         */
        private void b() {
            d = X0.a_2.a(b0_2.a(a.c_3, a.T, a.t));
            e = X0.a_2.a(com.bitmovin.player.core.G.Y.a(a.T, a.f_3, b.R0));
            f = X0.a_2.a(X_2.a(a.f_3));
            g = X0.a_2.a(com.bitmovin.player.core.advertising.C_2.a(a.f_3));
            // h reads the playlist's R0, which is assigned only in f's last step; d is created
            // after that step through S_2 and c.
            h = X0.a_2.a(com.bitmovin.player.core.G.X_2.a(a.T, a.f_3, b.R0, f, g));
            i = X0.a_2.a(c0_2.a(g));
            j = X0.a_2.a(com.bitmovin.player.core.G.e0_2.a(a.b));
            k = X0.a_2.a(d0_2.a(g, i, j));
            l = X0.a_2.a(com.bitmovin.player.core.G.a0_2.a(b.e_3, a.f_3, b.k, a.b, h, e, a.t, g, i, k, b.g_3));
            m = X0.a_2.a(com.bitmovin.player.core.G.Z.a(a.T, b.z, a.t, b.G0, b.k));
            n = X0.a_2.a(k0_2.a(b.k, g, a.f_3));
            // o gathers d, e, h, l, g, m and n with a.T and b.R0; it is the root returned by a().
            o = X0.a_2.a(com.bitmovin.player.core.b.e0_2.a(a.T, d, e, h, l, g, m, b.R0, n));
        }

        @Override
        public com.bitmovin.player.core.b.d0_2 a() {
            // Returns o's value cast to b.d0_2; the cast throws ClassCastException on any other
            // type.
            return (com.bitmovin.player.core.b.d0_2) o.get();
        }
    }

    // Builds source-scoped components.
    public static final class h implements q_2.a_2 {
        private final g a;
        private final f b;

        private h(g playerComponent, f playlistComponent) {
            a = playerComponent;
            b = playlistComponent;
        }

        @Override
        public q_2 a(String sourceId, com.bitmovin.player.core.J.a_2 sourceInput, SourceLiveConfig liveConfig,
                SourceConfig sourceConfig) {
            // Each null argument makes getClass() throw NullPointerException before the new source
            // component starts wiring.
            sourceId.getClass();
            sourceInput.getClass();
            liveConfig.getClass();
            sourceConfig.getClass();
            // Each call returns a new i, but all of them share the same g and f passed into this
            // h.
            return new i(a, b, sourceId, sourceInput, liveConfig, sourceConfig);
        }
    }

    // Builds the child component d.
    public static final class c implements com.bitmovin.player.core.F.h.a_2 {
        private final g a;
        private final f b;

        private c(g playerComponent, f playlistComponent) {
            a = playerComponent;
            b = playlistComponent;
        }

        @Override
        public com.bitmovin.player.core.F.h a() {
            // Each call creates a new d bound to the stored g and f; S_2 in f hands out new
            // instances of this class.
            return new d(a, b);
        }
    }

    // Builds playlist-scoped components.
    public static final class e_2 implements j.a_2 {
        private final g a;

        private e_2(g playerComponent) {
            a = playerComponent;
        }

        @Override
        public j a(PlaylistConfig config) {
            // A null config throws NullPointerException here; each accepted call builds a new f
            // with its own fresh M, while all share the player component a.
            config.getClass();
            return new f(a, new M(), config);
        }
    }
}
