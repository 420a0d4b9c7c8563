/*
 * The base library's own resource ids. Its code and its layouts were named apart from the app's
 * (each module had its own R), so the same short names (R.layout.a, R.string.A ...) mean other
 * resources here than in com.garsatro.laya.R. aapt gives every package one and the same R, so this
 * class is written by hand: each name as the library's code writes it, pointing at the library's
 * resource in the app's table (stored there as c_<name> where the short name is taken by the app).
 */
package com.garsatro.common;

public final class R {
    public static final class anim {
        public static final int a = com.garsatro.laya.R.anim.c_a;
        public static final int b = com.garsatro.laya.R.anim.c_b;
        public static final int c = com.garsatro.laya.R.anim.c_c;
        public static final int d = com.garsatro.laya.R.anim.c_d;
        public static final int e = com.garsatro.laya.R.anim.c_e;
        public static final int f = com.garsatro.laya.R.anim.c_f;
        public static final int g = com.garsatro.laya.R.anim.c_g;
        public static final int h = com.garsatro.laya.R.anim.c_h;
        public static final int i = com.garsatro.laya.R.anim.c_i;
        public static final int page_enter = com.garsatro.laya.R.anim.page_enter;
        public static final int slide_in_bottom = com.garsatro.laya.R.anim.slide_in_bottom;
        public static final int slide_out_bottom = com.garsatro.laya.R.anim.slide_out_bottom;
    }

    public static final class color {
        public static final int d = com.garsatro.laya.R.color.c_d;
        public static final int e = com.garsatro.laya.R.color.c_e;
        public static final int f = com.garsatro.laya.R.color.c_f;
        public static final int gradient_end = com.garsatro.laya.R.color.gradient_end;
        public static final int gradient_start = com.garsatro.laya.R.color.gradient_start;
        public static final int switch_off = com.garsatro.laya.R.color.switch_off;
        public static final int switch_on = com.garsatro.laya.R.color.switch_on;
    }

    public static final class dimen {
        public static final int a = com.garsatro.laya.R.dimen.c_a;
        public static final int b = com.garsatro.laya.R.dimen.c_b;
    }

    public static final class drawable {
        public static final int a = com.garsatro.laya.R.drawable.c_a;
        public static final int b = com.garsatro.laya.R.drawable.c_b;
        public static final int banner_indicator_normal = com.garsatro.laya.R.drawable.banner_indicator_normal;
        public static final int banner_indicator_selected = com.garsatro.laya.R.drawable.banner_indicator_selected;
        public static final int c = com.garsatro.laya.R.drawable.c_c;
        public static final int h = com.garsatro.laya.R.drawable.c_h;
        public static final int image_placeholder = com.garsatro.laya.R.drawable.image_placeholder;
        public static final int image_placeholder_crop = com.garsatro.laya.R.drawable.image_placeholder_crop;
        public static final int image_placeholder_plain = com.garsatro.laya.R.drawable.image_placeholder_plain;
    }

    public static final class font {
        public static final int a = com.garsatro.laya.R.font.c_a;
        public static final int b = com.garsatro.laya.R.font.c_b;
    }

    public static final class id {
        // A view id that common code looks up in the app's layouts (and the app's code in common
        // layouts) is one id: it points at the app's name for it, found by the binding field that
        // both packages give it (xrv, rv, tvTitle ...). Ids only the library uses stay c_<name>.
        public static final int A = com.garsatro.laya.R.id.c_A;
        public static final int A0 = com.garsatro.laya.R.id.c_A0;
        public static final int B = com.garsatro.laya.R.id.c_B;
        public static final int B0 = com.garsatro.laya.R.id.c_B0;
        public static final int C0 = com.garsatro.laya.R.id.c_C0;
        public static final int D = com.garsatro.laya.R.id.c_D;
        public static final int D0 = com.garsatro.laya.R.id.c_D0;
        public static final int E = com.garsatro.laya.R.id.c_E;
        public static final int E0 = com.garsatro.laya.R.id.c_E0;
        public static final int F = com.garsatro.laya.R.id.r4;
        public static final int F0 = com.garsatro.laya.R.id.c_F0;
        public static final int G = com.garsatro.laya.R.id.u4;
        public static final int G0 = com.garsatro.laya.R.id.ae;
        public static final int H = com.garsatro.laya.R.id.x4;
        public static final int H0 = com.garsatro.laya.R.id.ge;
        public static final int I = com.garsatro.laya.R.id.c_I;
        public static final int I0 = com.garsatro.laya.R.id.he;
        public static final int J = com.garsatro.laya.R.id.c_J;
        public static final int K = com.garsatro.laya.R.id.c_K;
        public static final int L = com.garsatro.laya.R.id.H5;
        public static final int M = com.garsatro.laya.R.id.J5;
        public static final int N = com.garsatro.laya.R.id.c_N;
        public static final int O = com.garsatro.laya.R.id.c_O;
        public static final int P = com.garsatro.laya.R.id.c_P;
        public static final int Q = com.garsatro.laya.R.id.c_Q;
        public static final int R = com.garsatro.laya.R.id.K6;
        public static final int S = com.garsatro.laya.R.id.M6;
        public static final int T = com.garsatro.laya.R.id.c_T;
        public static final int U = com.garsatro.laya.R.id.c_U;
        public static final int W = com.garsatro.laya.R.id.c_W;
        public static final int X = com.garsatro.laya.R.id.t7;
        public static final int Y = com.garsatro.laya.R.id.A7;
        public static final int Z = com.garsatro.laya.R.id.B7;
        public static final int a = com.garsatro.laya.R.id.c_a;
        public static final int a0 = com.garsatro.laya.R.id.L7;
        public static final int b = com.garsatro.laya.R.id.c_b;
        public static final int b0 = com.garsatro.laya.R.id.c_b0;
        public static final int banner_image = com.garsatro.laya.R.id.banner_image;
        public static final int banner_title = com.garsatro.laya.R.id.banner_title;
        public static final int c = com.garsatro.laya.R.id.c_c;
        public static final int c0 = com.garsatro.laya.R.id.P7;
        public static final int cl_container = com.garsatro.laya.R.id.cl_container;
        public static final int d = com.garsatro.laya.R.id.c_d;
        public static final int d0 = com.garsatro.laya.R.id.c_d0;
        public static final int divider = com.garsatro.laya.R.id.divider;
        public static final int e = com.garsatro.laya.R.id.n;
        public static final int e0 = com.garsatro.laya.R.id.Y7;
        public static final int f = com.garsatro.laya.R.id.c_f;
        public static final int f0 = com.garsatro.laya.R.id.a8;
        public static final int g = com.garsatro.laya.R.id.c_g;
        public static final int g0 = com.garsatro.laya.R.id.f8;
        public static final int h = com.garsatro.laya.R.id.c_h;
        public static final int h0 = com.garsatro.laya.R.id.o8;
        public static final int i = com.garsatro.laya.R.id.c_i;
        public static final int i0 = com.garsatro.laya.R.id.s9;
        public static final int image = com.garsatro.laya.R.id.image;
        public static final int image_load_tag = com.garsatro.laya.R.id.image_load_tag;
        public static final int image_load_time = com.garsatro.laya.R.id.image_load_time;
        public static final int iv_icon = com.garsatro.laya.R.id.iv_icon;
        public static final int iv_img = com.garsatro.laya.R.id.iv_img;
        public static final int j = com.garsatro.laya.R.id.c_j;
        public static final int j0 = com.garsatro.laya.R.id.w9;
        public static final int k0 = com.garsatro.laya.R.id.c_k0;
        public static final int l0 = com.garsatro.laya.R.id.B9;
        public static final int ll_content = com.garsatro.laya.R.id.ll_content;
        public static final int m = com.garsatro.laya.R.id.u0;
        public static final int m0 = com.garsatro.laya.R.id.c_m0;
        public static final int n = com.garsatro.laya.R.id.Y0;
        public static final int n0 = com.garsatro.laya.R.id.da;
        public static final int o = com.garsatro.laya.R.id.Z0;
        public static final int o0 = com.garsatro.laya.R.id.Sa;
        public static final int p = com.garsatro.laya.R.id.d1;
        public static final int q = com.garsatro.laya.R.id.L1;
        public static final int q0 = com.garsatro.laya.R.id.c_q0;
        public static final int r = com.garsatro.laya.R.id.c_r;
        public static final int r0 = com.garsatro.laya.R.id.c_r0;
        public static final int s = com.garsatro.laya.R.id.v2;
        public static final int s0 = com.garsatro.laya.R.id.c_s0;
        public static final int t = com.garsatro.laya.R.id.c_t;
        public static final int t0 = com.garsatro.laya.R.id.Yb;
        public static final int text = com.garsatro.laya.R.id.text;
        public static final int tv_title = com.garsatro.laya.R.id.tv_title;
        public static final int u = com.garsatro.laya.R.id.c_u;
        public static final int u0 = com.garsatro.laya.R.id.c_u0;
        public static final int v = com.garsatro.laya.R.id.c_v;
        public static final int v0 = com.garsatro.laya.R.id.Jc;
        public static final int v_badge = com.garsatro.laya.R.id.v_badge;
        public static final int w = com.garsatro.laya.R.id.m3;
        public static final int w0 = com.garsatro.laya.R.id.dd;
        public static final int x = com.garsatro.laya.R.id.Q3;
        public static final int x0 = com.garsatro.laya.R.id.c_x0;
        public static final int y0 = com.garsatro.laya.R.id.xd;
        public static final int z = com.garsatro.laya.R.id.c_z;
        public static final int z0 = com.garsatro.laya.R.id.yd;
    }

    public static final class layout {
        public static final int A = com.garsatro.laya.R.layout.c_A;
        public static final int B = com.garsatro.laya.R.layout.c_B;
        public static final int C = com.garsatro.laya.R.layout.c_C;
        public static final int D = com.garsatro.laya.R.layout.c_D;
        public static final int E = com.garsatro.laya.R.layout.c_E;
        public static final int F = com.garsatro.laya.R.layout.c_F;
        public static final int G = com.garsatro.laya.R.layout.c_G;
        public static final int H = com.garsatro.laya.R.layout.c_H;
        public static final int I = com.garsatro.laya.R.layout.c_I;
        public static final int J = com.garsatro.laya.R.layout.c_J;
        public static final int K = com.garsatro.laya.R.layout.c_K;
        public static final int L = com.garsatro.laya.R.layout.c_L;
        public static final int M = com.garsatro.laya.R.layout.c_M;
        public static final int N = com.garsatro.laya.R.layout.c_N;
        public static final int O = com.garsatro.laya.R.layout.c_O;
        public static final int P = com.garsatro.laya.R.layout.c_P;
        public static final int Q = com.garsatro.laya.R.layout.c_Q;
        public static final int R = com.garsatro.laya.R.layout.c_R;
        public static final int S = com.garsatro.laya.R.layout.c_S;
        public static final int T = com.garsatro.laya.R.layout.c_T;
        public static final int U = com.garsatro.laya.R.layout.c_U;
        public static final int V = com.garsatro.laya.R.layout.c_V;
        public static final int W = com.garsatro.laya.R.layout.c_W;
        public static final int X = com.garsatro.laya.R.layout.c_X;
        public static final int Y = com.garsatro.laya.R.layout.c_Y;
        public static final int Z = com.garsatro.laya.R.layout.c_Z;
        public static final int a = com.garsatro.laya.R.layout.c_a;
        public static final int a0 = com.garsatro.laya.R.layout.c_a0;
        public static final int b = com.garsatro.laya.R.layout.c_b;
        public static final int b0 = com.garsatro.laya.R.layout.c_b0;
        public static final int c = com.garsatro.laya.R.layout.c_c;
        public static final int c0 = com.garsatro.laya.R.layout.c_c0;
        public static final int d = com.garsatro.laya.R.layout.c_d;
        public static final int e = com.garsatro.laya.R.layout.c_e;
        public static final int f = com.garsatro.laya.R.layout.c_f;
        public static final int g = com.garsatro.laya.R.layout.c_g;
        public static final int h = com.garsatro.laya.R.layout.c_h;
        public static final int i = com.garsatro.laya.R.layout.c_i;
        public static final int item_horizontal_menu_tab = com.garsatro.laya.R.layout.item_horizontal_menu_tab;
        public static final int j = com.garsatro.laya.R.layout.c_j;
        public static final int k = com.garsatro.laya.R.layout.c_k;
        public static final int l = com.garsatro.laya.R.layout.c_l;
        public static final int m = com.garsatro.laya.R.layout.c_m;
        public static final int n = com.garsatro.laya.R.layout.c_n;
        public static final int o = com.garsatro.laya.R.layout.c_o;
        public static final int p = com.garsatro.laya.R.layout.c_p;
        public static final int q = com.garsatro.laya.R.layout.c_q;
        public static final int r = com.garsatro.laya.R.layout.c_r;
        public static final int s = com.garsatro.laya.R.layout.c_s;
        public static final int t = com.garsatro.laya.R.layout.c_t;
        public static final int u = com.garsatro.laya.R.layout.c_u;
        public static final int v = com.garsatro.laya.R.layout.c_v;
        public static final int w = com.garsatro.laya.R.layout.c_w;
        public static final int x = com.garsatro.laya.R.layout.c_x;
        public static final int y = com.garsatro.laya.R.layout.c_y;
        public static final int z = com.garsatro.laya.R.layout.c_z;
    }

    public static final class string {
        public static final int A = com.garsatro.laya.R.string.c_A;
        public static final int A0 = com.garsatro.laya.R.string.c_A0;
        public static final int B = com.garsatro.laya.R.string.c_B;
        public static final int B0 = com.garsatro.laya.R.string.c_B0;
        public static final int C0 = com.garsatro.laya.R.string.c_C0;
        public static final int D = com.garsatro.laya.R.string.c_D;
        public static final int D0 = com.garsatro.laya.R.string.c_D0;
        public static final int E = com.garsatro.laya.R.string.c_E;
        public static final int E0 = com.garsatro.laya.R.string.c_E0;
        public static final int F = com.garsatro.laya.R.string.c_F;
        public static final int G = com.garsatro.laya.R.string.c_G;
        public static final int G0 = com.garsatro.laya.R.string.c_G0;
        public static final int H = com.garsatro.laya.R.string.c_H;
        public static final int H0 = com.garsatro.laya.R.string.c_H0;
        public static final int I = com.garsatro.laya.R.string.c_I;
        public static final int J = com.garsatro.laya.R.string.c_J;
        public static final int J0 = com.garsatro.laya.R.string.c_J0;
        public static final int K = com.garsatro.laya.R.string.c_K;
        public static final int K0 = com.garsatro.laya.R.string.c_K0;
        public static final int L = com.garsatro.laya.R.string.c_L;
        public static final int L0 = com.garsatro.laya.R.string.c_L0;
        public static final int M = com.garsatro.laya.R.string.c_M;
        public static final int M0 = com.garsatro.laya.R.string.c_M0;
        public static final int N = com.garsatro.laya.R.string.c_N;
        public static final int N0 = com.garsatro.laya.R.string.c_N0;
        public static final int O = com.garsatro.laya.R.string.c_O;
        public static final int O0 = com.garsatro.laya.R.string.c_O0;
        public static final int P = com.garsatro.laya.R.string.c_P;
        public static final int P0 = com.garsatro.laya.R.string.c_P0;
        public static final int Q = com.garsatro.laya.R.string.c_Q;
        public static final int Q0 = com.garsatro.laya.R.string.c_Q0;
        public static final int R = com.garsatro.laya.R.string.c_R;
        public static final int R0 = com.garsatro.laya.R.string.c_R0;
        public static final int S = com.garsatro.laya.R.string.c_S;
        public static final int S0 = com.garsatro.laya.R.string.c_S0;
        public static final int T = com.garsatro.laya.R.string.c_T;
        public static final int U = com.garsatro.laya.R.string.c_U;
        public static final int V = com.garsatro.laya.R.string.c_V;
        public static final int W = com.garsatro.laya.R.string.c_W;
        public static final int X = com.garsatro.laya.R.string.c_X;
        public static final int Y = com.garsatro.laya.R.string.c_Y;
        public static final int Z = com.garsatro.laya.R.string.c_Z;
        public static final int a = com.garsatro.laya.R.string.c_a;
        public static final int b = com.garsatro.laya.R.string.c_b;
        public static final int b0 = com.garsatro.laya.R.string.c_b0;
        public static final int c0 = com.garsatro.laya.R.string.c_c0;
        public static final int d = com.garsatro.laya.R.string.c_d;
        public static final int d0 = com.garsatro.laya.R.string.c_d0;
        public static final int e = com.garsatro.laya.R.string.c_e;
        public static final int e0 = com.garsatro.laya.R.string.c_e0;
        public static final int f = com.garsatro.laya.R.string.c_f;
        public static final int f0 = com.garsatro.laya.R.string.c_f0;
        public static final int g = com.garsatro.laya.R.string.c_g;
        public static final int g0 = com.garsatro.laya.R.string.c_g0;
        public static final int h = com.garsatro.laya.R.string.c_h;
        public static final int h0 = com.garsatro.laya.R.string.c_h0;
        public static final int i = com.garsatro.laya.R.string.c_i;
        public static final int i0 = com.garsatro.laya.R.string.c_i0;
        public static final int image_load_failed = com.garsatro.laya.R.string.image_load_failed;
        public static final int j = com.garsatro.laya.R.string.c_j;
        public static final int j0 = com.garsatro.laya.R.string.c_j0;
        public static final int k = com.garsatro.laya.R.string.c_k;
        public static final int k0 = com.garsatro.laya.R.string.c_k0;
        public static final int l = com.garsatro.laya.R.string.c_l;
        public static final int l0 = com.garsatro.laya.R.string.c_l0;
        public static final int m = com.garsatro.laya.R.string.c_m;
        public static final int m0 = com.garsatro.laya.R.string.c_m0;
        public static final int n = com.garsatro.laya.R.string.c_n;
        public static final int n0 = com.garsatro.laya.R.string.c_n0;
        public static final int no_more_data = com.garsatro.laya.R.string.no_more_data;
        public static final int o = com.garsatro.laya.R.string.c_o;
        public static final int o0 = com.garsatro.laya.R.string.c_o0;
        public static final int p = com.garsatro.laya.R.string.c_p;
        public static final int q = com.garsatro.laya.R.string.c_q;
        public static final int r = com.garsatro.laya.R.string.c_r;
        public static final int r0 = com.garsatro.laya.R.string.c_r0;
        public static final int s = com.garsatro.laya.R.string.c_s;
        public static final int s0 = com.garsatro.laya.R.string.c_s0;
        public static final int save_album_failed = com.garsatro.laya.R.string.save_album_failed;
        public static final int save_album_success = com.garsatro.laya.R.string.save_album_success;
        public static final int t = com.garsatro.laya.R.string.c_t;
        public static final int t0 = com.garsatro.laya.R.string.c_t0;
        public static final int u = com.garsatro.laya.R.string.c_u;
        public static final int u0 = com.garsatro.laya.R.string.c_u0;
        public static final int v = com.garsatro.laya.R.string.c_v;
        // The same resource as the app's R.string.j (the "custom" entry that SuperL compares).
        public static final int w = com.garsatro.laya.R.string.j;
        public static final int x = com.garsatro.laya.R.string.c_x;
        public static final int x0 = com.garsatro.laya.R.string.c_x0;
        public static final int y = com.garsatro.laya.R.string.c_y;
        public static final int y0 = com.garsatro.laya.R.string.c_y0;
        public static final int z = com.garsatro.laya.R.string.c_z;
        public static final int z0 = com.garsatro.laya.R.string.c_z0;
    }

    public static final class style {
        public static final int a = com.garsatro.laya.R.style.c_a;
        public static final int b = com.garsatro.laya.R.style.c_b;
        public static final int c = com.garsatro.laya.R.style.c_c;
        public static final int d = com.garsatro.laya.R.style.c_d;
    }

    public static final class styleable {
        public static final int[] MaxHeightScrollView = com.garsatro.laya.R.styleable.MaxHeightScrollView;
        public static final int MaxHeightScrollView_maxHeight = com.garsatro.laya.R.styleable.MaxHeightScrollView_maxHeight;
        public static final int[] Y = com.garsatro.laya.R.styleable.c_Y;
        public static final int Z = com.garsatro.laya.R.styleable.c_Y_c_Z;
        public static final int a0 = com.garsatro.laya.R.styleable.c_Y_c_a0;
        public static final int b0 = com.garsatro.laya.R.styleable.c_Y_c_b0;
        public static final int c0 = com.garsatro.laya.R.styleable.c_Y_c_c0;
        public static final int d0 = com.garsatro.laya.R.styleable.c_Y_c_d0;
        public static final int e0 = com.garsatro.laya.R.styleable.c_Y_c_e0;
        public static final int f0 = com.garsatro.laya.R.styleable.c_Y_c_f0;
        public static final int g0 = com.garsatro.laya.R.styleable.c_Y_c_g0;
        public static final int[] p0 = com.garsatro.laya.R.styleable.c_p0;
        public static final int q0 = com.garsatro.laya.R.styleable.c_p0_c_q0;
    }
}
