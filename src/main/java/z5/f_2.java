/*
 * Stores javax.inject.Provider handles into fields of an e_2 object from the same package, with
 * one static setter per field. Each setter takes the target instance and a provider and keeps the
 * provider itself in the field without calling get(), so no dependency object is built here. No
 * setter reads a field or returns a value, so the calls share no state beyond the e_2 they write
 * to and may run in any order, as long as they finish before anything reads those fields. Setter
 * names do not match the fields they write, so only the body tells which field changes.
 */
package z5;

import app.mapping.a0_2;
import app.mapping.x_2;

import app.savings.details.c4_2;
import app.savings.details.h1_2;
import app.savings.details.i4_2;
import app.savings.details.z2_2;

import app.dcv.b1_2;
import app.dcv.p0_2;

import com.mivaria.nova.details.credit.i_2;
import com.mivaria.nova.details.investments.x2_2;
import com.mivaria.nova.product.b2_2;
import com.mivaria.nova.product.c0_2;
import com.mivaria.nova.product.f1_2;

import app.dashboard.a6_2;

import app.transfer.w0_2;

import app.wallet.n2_2;
import app.wallet.u_2;
import app.wallet.w1_2;

import app.loan.x0_2;

import emt.register.l0_2;

import emt.request.v2_2;
import emt.request.v_2;

import app.capture.v1_2;

import app.auth.challenge.a9_2;

import app.di.transfer.e3_2;

import app.deposit.n_2;

import app.torrivex.t_2;

import app.twostep.g4_2;

import service.factories.j1_2;

import app.screens.b3_2;

import app.statement.factory.j0_2;
import app.statement.factory.y_2;

import app.account.factory.k_2;

import app.apply.p2_2;

import app.accounts3.w_2;

import app.factory.s_2;

import accountdetails2.k4_2;
import accountdetails2.l2_2;

import app.insights.g1_2;
import app.insights.r2;

import app.transfers.di.a2_2;
import app.transfers.di.h0_2;

import emt.contact.r_2;

import app.bills.payment.w2_2;

import app.inject.repository.p1_2;

import app.inject.transfer.u0_2;

import app.factory.dashboard.b0_2;

import app.factory.emt.m0_2;

import app.renriria.y5_2;

import app.factory2.q_2;
import app.factory2.s0_2;

import app.braravio.manage.o1_2;

import app.plans.presenter.d0_2;

import app.cancelrequest.g0_2;

import app.velrero.l_2;

import app.lanvedex.k1_2;
import app.lanvedex.t0_2;

import app.billpayments.h4_2;
import app.billpayments.k2_2;
import app.billpayments.p4_2;

import app.analytics2.k8_2;

import app.slice2.i0_2;
import app.slice2.o_2;

import app.rewards.sceneplus.j_2;
import app.rewards.sceneplus.r1_2;

import imm.manage.z_2;

import app.autopay.d5_2;
import app.autopay.m1_2;
import app.autopay.o6_2;
import app.autopay.p3_2;
import app.autopay.t5_2;
import app.autopay.y1_2;
import app.autopay.z0_2;

import nova.factories.accounts.p_2;

import app.zalrono.f0_2;

import emt.contact2.r0_2;

import app.details.m_2;

import app.factory4.e1_2;
import app.factory4.k0_2;
import app.factory4.u2_2;

import onboarding3.h_2;

import app.accounts6.c2_2;
import app.accounts6.t1_2;

import app.wu.contact.n0_2;

import app.creditscore.q0_2;

import app.results.c_2;

import app.di.factory.g7_2;

/**
 * Declares no fields and is final, so it serves only as a holder for the static setters. Because
 * the setters write e_2's fields directly from another class, e_2 must give each of them at least
 * package access; making any one of them private would stop this class compiling.
 */
public final class f_2 {
   /**
    * Method A writes field T1, while the method named T1 further down writes field c. Setter names
    * and field names come from the same short set without pointing at the same slot. Calling A
    * twice keeps only the second provider, because a plain assignment overwrites.
    */
   public static void A(e_2 instance, javax.inject.Provider<m0_2> provider) {
      instance.T1 = provider;
   }

   /**
    * Passing a null instance makes the field write throw NullPointerException before anything is
    * stored. Every setter here therefore needs an e_2 that already exists.
    */
   public static void A0(e_2 instance, javax.inject.Provider<h0_2> provider) {
      instance.F2 = provider;
   }

   /**
    * The af.e_2 in the type argument is a different class from the parameter's e_2. That e_2 has
    * no import and so resolves to e_2 in package z5, which means field n holds a provider of
    * another type than the object that owns it.
    */
   public static void A1(e_2 instance, javax.inject.Provider<af.e_2> provider) {
      instance.n = provider;
   }

   /**
    * Nothing checks the provider for null. A null argument is stored as it is, and a later get()
    * on field e3 would then throw NullPointerException rather than this call failing.
    */
   public static void A2(e_2 instance, javax.inject.Provider<w_2> provider) {
      instance.e3 = provider;
   }

   public static void A3(e_2 instance, javax.inject.Provider<w0_2> provider) {
      instance.p2 = provider;
   }

   public static void B(e_2 instance, javax.inject.Provider<m_2> provider) {
      instance.Q = provider;
   }

   public static void B0(e_2 instance, javax.inject.Provider<a2_2> provider) {
      instance.G2 = provider;
   }

   /**
    * x_2 comes from app.mapping. The provider lands in field k, while the method named k writes
    * the autopay field q3, so searching for "k" finds both meanings.
    */
   public static void B1(e_2 instance, javax.inject.Provider<x_2> provider) {
      instance.k = provider;
   }

   public static void B2(e_2 instance, javax.inject.Provider<d0_2> provider) {
      instance.c3 = provider;
   }

   public static void B3(e_2 instance, javax.inject.Provider<t0_2> provider) {
      instance.v2 = provider;
   }

   /**
    * This i_2 is the imported com.mivaria.nova.details.credit class. The i_2 taken by f0 is the
    * fully qualified emt.receive class, so the two providers are different types and cannot be
    * swapped between C and f0 without a compile error.
    */
   public static void C(e_2 instance, javax.inject.Provider<i_2> provider) {
      instance.P = provider;
   }

   /**
    * l_2 here is the imported app.velrero class. E0 and E1 spell out mm.l_2 and rf.l_2 in full
    * because a single source file can import only one class under the simple name l_2.
    */
   public static void C0(e_2 instance, javax.inject.Provider<l_2> provider) {
      instance.J2 = provider;
   }

   /**
    * C1 takes the imported app.mapping.a0_2 and writes m. F2 takes la.a0_2, a separate class with
    * the same simple name, and writes W2, so the package prefix is the only thing that tells the
    * two setters apart.
    */
   public static void C1(e_2 instance, javax.inject.Provider<a0_2> provider) {
      instance.m = provider;
   }

   public static void C2(e_2 instance, javax.inject.Provider<o_2> provider) {
      instance.b3 = provider;
   }

   public static void C3(e_2 instance, javax.inject.Provider<k1_2> provider) {
      instance.w2 = provider;
   }

   /**
    * Field k0 receives the k8_2 provider from app.analytics2. The method named k0 writes N0
    * instead, another case where a method name and a field name coincide without being linked.
    */
   public static void D(e_2 instance, javax.inject.Provider<k8_2> provider) {
      instance.k0 = provider;
   }

   public static void D0(e_2 instance, javax.inject.Provider<z_2> provider) {
      instance.N2 = provider;
   }

   public static void D1(e_2 instance, javax.inject.Provider<j_2> provider) {
      instance.z0 = provider;
   }

   /**
    * p_2 here is the imported nova.factories.accounts class, stored in a3. L0 writes the fully
    * qualified com.mivaria.nova.details.investments.p_2 into t1, which is a different type under
    * the same short name.
    */
   public static void D2(e_2 instance, javax.inject.Provider<p_2> provider) {
      instance.a3 = provider;
   }

   public static void E(e_2 instance, javax.inject.Provider<t1_2> provider) {
      instance.B = provider;
   }

   public static void E0(e_2 instance, javax.inject.Provider<mm.l_2> provider) {
      instance.E2 = provider;
   }

   public static void E1(e_2 instance, javax.inject.Provider<rf.l_2> provider) {
      instance.n2 = provider;
   }

   public static void E2(e_2 instance, javax.inject.Provider<b0_2> provider) {
      instance.Y2 = provider;
   }

   public static void F(e_2 instance, javax.inject.Provider<hn.g_2> provider) {
      instance.a1 = provider;
   }

   /**
    * Type arguments are checked only at compile time. A caller holding a raw Provider could store
    * one of another type here, and the mismatch would show up only as a ClassCastException
    * wherever the value from field K2 is used.
    */
   public static void F0(e_2 instance, javax.inject.Provider<wm.x_2> provider) {
      instance.K2 = provider;
   }

   public static void F1(e_2 instance, javax.inject.Provider<s_2> provider) {
      instance.T = provider;
   }

   /**
    * The method named F2 writes field W2, while field F2 is written by A0 and field W2 by this
    * method. Renaming any of these fields in e_2 means tracing the body of every setter, not the
    * method names.
    */
   public static void F2(e_2 instance, javax.inject.Provider<la.a0_2> provider) {
      instance.W2 = provider;
   }

   public static void G(e_2 instance, javax.inject.Provider<n_2> provider) {
      instance.b1 = provider;
   }

   public static void G0(e_2 instance, javax.inject.Provider<n0_2> provider) {
      instance.I2 = provider;
   }

   public static void G1(e_2 instance, javax.inject.Provider<dn.i_2> provider) {
      instance.n0 = provider;
   }

   public static void G2(e_2 instance, javax.inject.Provider<i0_2> provider) {
      instance.Z2 = provider;
   }

   public static void H(e_2 instance, javax.inject.Provider<c_2> provider) {
      instance.i3 = provider;
   }

   public static void H0(e_2 instance, javax.inject.Provider<com.mivaria.nova.renriria.b_2> provider) {
      instance.h2 = provider;
   }

   public static void H1(e_2 instance, javax.inject.Provider<q_2> provider) {
      instance.e = provider;
   }

   public static void H2(e_2 instance, javax.inject.Provider<fc.i_2> provider) {
      instance.A0 = provider;
   }

   public static void I(e_2 instance, javax.inject.Provider<ai.d> provider) {
      instance.k3 = provider;
   }

   public static void I0(e_2 instance, javax.inject.Provider<y5_2> provider) {
      instance.B1 = provider;
   }

   public static void I1(e_2 instance, javax.inject.Provider<ag.e_2> provider) {
      instance.l2 = provider;
   }

   /**
    * vg.n_2 is one of four n-named types here. G takes the imported app.deposit.n_2, N0 takes
    * ve.n_2, and t3 takes app.wallet.n2_2, which is a different name entirely.
    */
   public static void I2(e_2 instance, javax.inject.Provider<vg.n_2> provider) {
      instance.D1 = provider;
   }

   public static void J(e_2 instance, javax.inject.Provider<bi.d> provider) {
      instance.j3 = provider;
   }

   public static void J0(e_2 instance, javax.inject.Provider<com.mivaria.nova.renriria.d> provider) {
      instance.i2 = provider;
   }

   public static void J1(e_2 instance, javax.inject.Provider<q6.f_2> provider) {
      instance.r1 = provider;
   }

   public static void J2(e_2 instance, javax.inject.Provider<qc.e_2> provider) {
      instance.t0 = provider;
   }

   public static void K(e_2 instance, javax.inject.Provider<f7.c_2> provider) {
      instance.y3 = provider;
   }

   public static void K0(e_2 instance, javax.inject.Provider<q7.p_2> provider) {
      instance.T2 = provider;
   }

   public static void K1(e_2 instance, javax.inject.Provider<com.mivaria.nova.bills.managepayee.b_2> provider) {
      instance.m1 = provider;
   }

   public static void K2(e_2 instance, javax.inject.Provider<rc.a_2> provider) {
      instance.s0 = provider;
   }

   public static void L(e_2 instance, javax.inject.Provider<vc.w_2> provider) {
      instance.C0 = provider;
   }

   /**
    * L0 stores the details.investments p_2 provider in t1. M0, just below, stores the imported
    * x2_2 from the same investments package in s1, so those two investment types sit in
    * neighbouring fields.
    */
   public static void L0(e_2 instance, javax.inject.Provider<com.mivaria.nova.details.investments.p_2> provider) {
      instance.t1 = provider;
   }

   public static void L1(e_2 instance, javax.inject.Provider<h4_2> provider) {
      instance.h1 = provider;
   }

   public static void L2(e_2 instance, javax.inject.Provider<sc.f_2> provider) {
      instance.r0 = provider;
   }

   public static void M(e_2 instance, javax.inject.Provider<f0_2> provider) {
      instance.B0 = provider;
   }

   public static void M0(e_2 instance, javax.inject.Provider<x2_2> provider) {
      instance.s1 = provider;
   }

   public static void M1(e_2 instance, javax.inject.Provider<ie.a_2> provider) {
      instance.L = provider;
   }

   public static void M2(e_2 instance, javax.inject.Provider<pc.d> provider) {
      instance.q0 = provider;
   }

   /**
    * The imported p0_2 comes from app.dcv and goes into w. S2 takes cg.p0_2 and writes q, so the
    * import list decides which p0_2 an unqualified mention means.
    */
   public static void N(e_2 instance, javax.inject.Provider<p0_2> provider) {
      instance.w = provider;
   }

   public static void N0(e_2 instance, javax.inject.Provider<ve.n_2> provider) {
      instance.Z1 = provider;
   }

   public static void N1(e_2 instance, javax.inject.Provider<u2_2> provider) {
      instance.V1 = provider;
   }

   public static void N2(e_2 instance, javax.inject.Provider<t_2> provider) {
      instance.V = provider;
   }

   public static void O(e_2 instance, javax.inject.Provider<r0_2> provider) {
      instance.U1 = provider;
   }

   public static void O0(e_2 instance, javax.inject.Provider<b2_2> provider) {
      instance.G = provider;
   }

   public static void O1(e_2 instance, javax.inject.Provider<xc.f_2> provider) {
      instance.z3 = provider;
   }

   public static void O2(e_2 instance, javax.inject.Provider<lk.i_2> provider) {
      instance.W1 = provider;
   }

   public static void P(e_2 instance, javax.inject.Provider<u6.t0_2> provider) {
      instance.i1 = provider;
   }

   public static void P0(e_2 instance, javax.inject.Provider<f1_2> provider) {
      instance.H = provider;
   }

   public static void P1(e_2 instance, javax.inject.Provider<jh.f0_2> provider) {
      instance.K = provider;
   }

   /**
    * Many packages declare a class named a_2: statements, step, emt receive, emt fulfillment,
    * pending, the three accountdetailstransfer packages, galnerix, profile, managepayee, wallet
    * and renriria. Every a_2 setter therefore spells out the full package.
    */
   public static void P2(e_2 instance, javax.inject.Provider<com.mivaria.nova.details.statements.a_2> provider) {
      instance.W = provider;
   }

   public static void Q(e_2 instance, javax.inject.Provider<k0_2> provider) {
      instance.S2 = provider;
   }

   public static void Q0(e_2 instance, javax.inject.Provider<fb.q_2> provider) {
      instance.e0 = provider;
   }

   public static void Q1(e_2 instance, javax.inject.Provider<h_2> provider) {
      instance.M = provider;
   }

   public static void Q2(e_2 instance, javax.inject.Provider<com.mivaria.nova.details.step.a_2> provider) {
      instance.d0 = provider;
   }

   public static void R(e_2 instance, javax.inject.Provider<r_2> provider) {
      instance.S1 = provider;
   }

   public static void R0(e_2 instance, javax.inject.Provider<x0_2> provider) {
      instance.x1 = provider;
   }

   public static void R1(e_2 instance, javax.inject.Provider<qn.r_2> provider) {
      instance.T0 = provider;
   }

   public static void R2(e_2 instance, javax.inject.Provider<kc.x0_2> provider) {
      instance.c0 = provider;
   }

   /**
    * Four b_2 classes appear: addcontact.b_2 in S, product.b_2 in c, renriria.b_2 in H0 and
    * managepayee.b_2 in K1. The imported b2_2 used by O0 is a separate name, not one of them.
    */
   public static void S(e_2 instance, javax.inject.Provider<com.mivaria.nova.transfers.emt.manage.addcontact.b_2> provider) {
      instance.R1 = provider;
   }

   public static void S0(e_2 instance, javax.inject.Provider<pg.f_2> provider) {
      instance.H1 = provider;
   }

   public static void S1(e_2 instance, javax.inject.Provider<ug.m_2> provider) {
      instance.B3 = provider;
   }

   public static void S2(e_2 instance, javax.inject.Provider<cg.p0_2> provider) {
      instance.q = provider;
   }

   public static void T(e_2 instance, javax.inject.Provider<com.mivaria.nova.transfers.emt.receive.a_2> provider) {
      instance.K0 = provider;
   }

   public static void T0(e_2 instance, javax.inject.Provider<com.mivaria.nova.transfers.accountdetailstransfer.a_2> provider) {
      instance.Q1 = provider;
   }

   /**
    * T1 is the only setter given a9_2, from app.auth.challenge, and it writes c. Field T1 is
    * written by method A instead.
    */
   public static void T1(e_2 instance, javax.inject.Provider<a9_2> provider) {
      instance.c = provider;
   }

   public static void T2(e_2 instance, javax.inject.Provider<wg.q_2> provider) {
      instance.F1 = provider;
   }

   public static void U(e_2 instance, javax.inject.Provider<com.mivaria.nova.transfers.emt.receive.c_2> provider) {
      instance.J0 = provider;
   }

   public static void U0(e_2 instance, javax.inject.Provider<com.mivaria.nova.transfers.accountdetailstransfer.makeacontribution.a_2> provider) {
      instance.N1 = provider;
   }

   public static void U1(e_2 instance, javax.inject.Provider<rg.h_2> provider) {
      instance.C1 = provider;
   }

   public static void U2(e_2 instance, javax.inject.Provider<y_2> provider) {
      instance.B2 = provider;
   }

   public static void V(e_2 instance, javax.inject.Provider<com.mivaria.nova.transfers.emt.receive.e_2> provider) {
      instance.H0 = provider;
   }

   public static void V0(e_2 instance, javax.inject.Provider<com.mivaria.nova.transfers.accountdetailstransfer.makeawithdrawal.a_2> provider) {
      instance.O1 = provider;
   }

   public static void V1(e_2 instance, javax.inject.Provider<sg.f_2> provider) {
      instance.G1 = provider;
   }

   public static void V2(e_2 instance, javax.inject.Provider<je.w0_2> provider) {
      instance.z2 = provider;
   }

   public static void W(e_2 instance, javax.inject.Provider<com.mivaria.nova.transfers.emt.receive.g_2> provider) {
      instance.G0 = provider;
   }

   public static void W0(e_2 instance, javax.inject.Provider<com.mivaria.nova.details.credit.realtime.galnerix.a_2> provider) {
      instance.U = provider;
   }

   /**
    * p2_2 from app.apply goes into I. The method named p2 takes uh.n_2 and writes a2, while field
    * p2 is written by A3.
    */
   public static void W1(e_2 instance, javax.inject.Provider<p2_2> provider) {
      instance.I = provider;
   }

   public static void W2(e_2 instance, javax.inject.Provider<q0_2> provider) {
      instance.D2 = provider;
   }

   public static void X(e_2 instance, javax.inject.Provider<com.mivaria.nova.transfers.emt.fulfillment.a_2> provider) {
      instance.P0 = provider;
   }

   public static void X0(e_2 instance, javax.inject.Provider<p6.y_2> provider) {
      instance.q1 = provider;
   }

   public static void X1(e_2 instance, javax.inject.Provider<com.mivaria.nova.more.profile.a_2> provider) {
      instance.z1 = provider;
   }

   public static void X2(e_2 instance, javax.inject.Provider<j0_2> provider) {
      instance.A2 = provider;
   }

   public static void Y(e_2 instance, javax.inject.Provider<com.mivaria.nova.transfers.emt.fulfillment.c_2> provider) {
      instance.M0 = provider;
   }

   /**
    * Y0 writes the bills.payment w2_2 provider into p1. Field w2 is written by C3, and the method
    * w2 writes h3, so w2 names three unrelated things in this class.
    */
   public static void Y0(e_2 instance, javax.inject.Provider<w2_2> provider) {
      instance.p1 = provider;
   }

   public static void Y1(e_2 instance, javax.inject.Provider<zf.h_2> provider) {
      instance.x = provider;
   }

   public static void Y2(e_2 instance, javax.inject.Provider<j1_2> provider) {
      instance.x2 = provider;
   }

   public static void Z(e_2 instance, javax.inject.Provider<nl.o_2> provider) {
      instance.U0 = provider;
   }

   /**
    * l2_2 and k4_2 both come from accountdetails2, and they go into R and l0. Method l2 takes the
    * rewards r1_2 type instead.
    */
   public static void Z0(e_2 instance, javax.inject.Provider<l2_2> provider) {
      instance.R = provider;
   }

   public static void Z1(e_2 instance, javax.inject.Provider<o1_2> provider) {
      instance.P2 = provider;
   }

   public static void Z2(e_2 instance, javax.inject.Provider<je.t1_2> provider) {
      instance.C2 = provider;
   }

   public static void a(e_2 instance, javax.inject.Provider<bf.i_2> provider) {
      instance.r = provider;
   }

   public static void a0(e_2 instance, javax.inject.Provider<g0_2> provider) {
      instance.V0 = provider;
   }

   public static void a1(e_2 instance, javax.inject.Provider<k2_2> provider) {
      instance.f1 = provider;
   }

   public static void a2(e_2 instance, javax.inject.Provider<sh.h0_2> provider) {
      instance.Q2 = provider;
   }

   public static void a3(e_2 instance, javax.inject.Provider<com.mivaria.nova.details.history.o1_2> provider) {
      instance.f0 = provider;
   }

   public static void b(e_2 instance, javax.inject.Provider<c0_2> provider) {
      instance.D = provider;
   }

   public static void b0(e_2 instance, javax.inject.Provider<am.n0_2> provider) {
      instance.X0 = provider;
   }

   public static void b1(e_2 instance, javax.inject.Provider<je.t_2> provider) {
      instance.y2 = provider;
   }

   public static void b2(e_2 instance, javax.inject.Provider<th.m_2> provider) {
      instance.R2 = provider;
   }

   public static void b3(e_2 instance, javax.inject.Provider<zk.j0_2> provider) {
      instance.Y1 = provider;
   }

   public static void c(e_2 instance, javax.inject.Provider<com.mivaria.nova.product.b_2> provider) {
      instance.E = provider;
   }

   public static void c0(e_2 instance, javax.inject.Provider<vl.l_2> provider) {
      instance.x0 = provider;
   }

   /**
    * r2 is a class from app.insights whose name has no suffix. It shares that spelling with the
    * setter r2, which takes t5_2, and with field r2, which v3 fills.
    */
   public static void c1(e_2 instance, javax.inject.Provider<r2> provider) {
      instance.o0 = provider;
   }

   public static void c2(e_2 instance, javax.inject.Provider<in.x_2> provider) {
      instance.e1 = provider;
   }

   public static void c3(e_2 instance, javax.inject.Provider<al.l_2> provider) {
      instance.K1 = provider;
   }

   public static void d(e_2 instance, javax.inject.Provider<yg.f0_2> provider) {
      instance.C = provider;
   }

   public static void d0(e_2 instance, javax.inject.Provider<yl.k0_2> provider) {
      instance.W0 = provider;
   }

   /**
    * d1 stores the u0_2 provider from app.inject.transfer in E1. Field u0 is written by l2 with
    * the rewards r1_2 type, so the u0 in the type and the u0 field are unrelated.
    */
   public static void d1(e_2 instance, javax.inject.Provider<u0_2> provider) {
      instance.E1 = provider;
   }

   public static void d2(e_2 instance, javax.inject.Provider<mn.e_2> provider) {
      instance.c1 = provider;
   }

   public static void d3(e_2 instance, javax.inject.Provider<al.n_2> provider) {
      instance.L1 = provider;
   }

   public static void e(e_2 instance, javax.inject.Provider<s9.s_2> provider) {
      instance.S = provider;
   }

   public static void e0(e_2 instance, javax.inject.Provider<hl.h_2> provider) {
      instance.S0 = provider;
   }

   public static void e1(e_2 instance, javax.inject.Provider<w6.h_2> provider) {
      instance.n1 = provider;
   }

   public static void e2(e_2 instance, javax.inject.Provider<mn.g0_2> provider) {
      instance.d1 = provider;
   }

   /**
    * g7_2 here is the imported app.di.factory class. t2 takes v9.g7_2, a different type, so moving
    * either provider to the other setter fails to compile.
    */
   public static void e3(e_2 instance, javax.inject.Provider<g7_2> provider) {
      instance.J1 = provider;
   }

   public static void f(e_2 instance, javax.inject.Provider<qb.l_2> provider) {
      instance.g0 = provider;
   }

   public static void f0(e_2 instance, javax.inject.Provider<com.mivaria.nova.transfers.emt.receive.i_2> provider) {
      instance.I0 = provider;
   }

   public static void f1(e_2 instance, javax.inject.Provider<com.mivaria.nova.bills.managepayee.a_2> provider) {
      instance.k1 = provider;
   }

   public static void f2(e_2 instance, javax.inject.Provider<v1_2> provider) {
      instance.Z0 = provider;
   }

   public static void f3(e_2 instance, javax.inject.Provider<com.mivaria.nova.transfers.accountdetailstransfer.transferwithinplan.a_2> provider) {
      instance.M1 = provider;
   }

   public static void g(e_2 instance, javax.inject.Provider<v6.q0_2> provider) {
      instance.l1 = provider;
   }

   public static void g0(e_2 instance, javax.inject.Provider<l0_2> provider) {
      instance.E0 = provider;
   }

   public static void g1(e_2 instance, javax.inject.Provider<e1_2> provider) {
      instance.I1 = provider;
   }

   public static void g2(e_2 instance, javax.inject.Provider<bg.p_2> provider) {
      instance.i = provider;
   }

   public static void g3(e_2 instance, javax.inject.Provider<km.u0_2> provider) {
      instance.X1 = provider;
   }

   public static void h(e_2 instance, javax.inject.Provider<ye.m_2> provider) {
      instance.C3 = provider;
   }

   /**
    * h0 and i0 take the two emt.request types, v_2 and v2_2, and store them in O0 and L0. The
    * providers keep their types, so a mix-up between these two calls is caught by the compiler.
    */
   public static void h0(e_2 instance, javax.inject.Provider<v_2> provider) {
      instance.O0 = provider;
   }

   public static void h1(e_2 instance, javax.inject.Provider<lf.i_2> provider) {
      instance.u = provider;
   }

   public static void h2(e_2 instance, javax.inject.Provider<vn.s_2> provider) {
      instance.M2 = provider;
   }

   public static void h3(e_2 instance, javax.inject.Provider<pn.t_2> provider) {
      instance.m0 = provider;
   }

   public static void i(e_2 instance, javax.inject.Provider<gg.i_2> provider) {
      instance.p = provider;
   }

   public static void i0(e_2 instance, javax.inject.Provider<v2_2> provider) {
      instance.L0 = provider;
   }

   public static void i1(e_2 instance, javax.inject.Provider<lf.q_2> provider) {
      instance.s = provider;
   }

   public static void i2(e_2 instance, javax.inject.Provider<k4_2> provider) {
      instance.l0 = provider;
   }

   public static void i3(e_2 instance, javax.inject.Provider<ii.f_2> provider) {
      instance.l3 = provider;
   }

   public static void j(e_2 instance, javax.inject.Provider<v9.x_2> provider) {
      instance.p3 = provider;
   }

   public static void j0(e_2 instance, javax.inject.Provider<jl.w_2> provider) {
      instance.F0 = provider;
   }

   /**
    * This k_2 is the imported app.account.factory class, stored in g. The details.history k_2 used
    * by x is a different class, written with its full package.
    */
   public static void j1(e_2 instance, javax.inject.Provider<k_2> provider) {
      instance.g = provider;
   }

   public static void j2(e_2 instance, javax.inject.Provider<zb.t1_2> provider) {
      instance.O = provider;
   }

   public static void j3(e_2 instance, javax.inject.Provider<hi.b0_2> provider) {
      instance.g3 = provider;
   }

   /**
    * The seven imported app.autopay types fill fields through k, l, m, o, p, r2 and u2: q3, s3,
    * m3, t3, r3, o3 and v3. Field names and method names overlap here too, since methods r3, s3
    * and t3 write wallet fields instead.
    */
   public static void k(e_2 instance, javax.inject.Provider<z0_2> provider) {
      instance.q3 = provider;
   }

   public static void k0(e_2 instance, javax.inject.Provider<com.mivaria.nova.transfers.emt.fulfillment.e_2> provider) {
      instance.N0 = provider;
   }

   /**
    * The four lf types go to separate fields: lf.i_2 to u, lf.q_2 to s, lf.i0_2 to v and lf.o1_2
    * to t. lf.i_2 and lf.i0_2 differ only by the digit, so the type argument is the thing to check
    * when editing them.
    */
   public static void k1(e_2 instance, javax.inject.Provider<lf.i0_2> provider) {
      instance.v = provider;
   }

   public static void k2(e_2 instance, javax.inject.Provider<vb.i_2> provider) {
      instance.v0 = provider;
   }

   public static void k3(e_2 instance, javax.inject.Provider<g4_2> provider) {
      instance.f3 = provider;
   }

   public static void l(e_2 instance, javax.inject.Provider<m1_2> provider) {
      instance.s3 = provider;
   }

   public static void l0(e_2 instance, javax.inject.Provider<e3_2> provider) {
      instance.D0 = provider;
   }

   public static void l1(e_2 instance, javax.inject.Provider<lf.o1_2> provider) {
      instance.t = provider;
   }

   public static void l2(e_2 instance, javax.inject.Provider<r1_2> provider) {
      instance.u0 = provider;
   }

   /**
    * The two app.factory2 types go through H1, which writes e, and l3, which writes f. Nothing
    * links the order in which they are set.
    */
   public static void l3(e_2 instance, javax.inject.Provider<s0_2> provider) {
      instance.f = provider;
   }

   public static void m(e_2 instance, javax.inject.Provider<y1_2> provider) {
      instance.m3 = provider;
   }

   public static void m0(e_2 instance, javax.inject.Provider<vl.b0_2> provider) {
      instance.Y0 = provider;
   }

   public static void m1(e_2 instance, javax.inject.Provider<q9.c0_2> provider) {
      instance.y0 = provider;
   }

   public static void m2(e_2 instance, javax.inject.Provider<nb.y_2> provider) {
      instance.J = provider;
   }

   public static void m3(e_2 instance, javax.inject.Provider<qf.j_2> provider) {
      instance.m2 = provider;
   }

   /**
    * v9 types appear in four setters: j writes p3, n writes w3, s2 writes n3 and t2 writes u3. All
    * of these fields are in the p3 to w3 range, yet none matches its setter's name.
    */
   public static void n(e_2 instance, javax.inject.Provider<v9.w2_2> provider) {
      instance.w3 = provider;
   }

   public static void n0(e_2 instance, javax.inject.Provider<g1_2> provider) {
      instance.p0 = provider;
   }

   public static void n1(e_2 instance, javax.inject.Provider<mg.k0_2> provider) {
      instance.y1 = provider;
   }

   public static void n2(e_2 instance, javax.inject.Provider<qb.x0_2> provider) {
      instance.h0 = provider;
   }

   public static void n3(e_2 instance, javax.inject.Provider<fg.p_2> provider) {
      instance.d = provider;
   }

   public static void o(e_2 instance, javax.inject.Provider<p3_2> provider) {
      instance.t3 = provider;
   }

   public static void o0(e_2 instance, javax.inject.Provider<d8.l_2> provider) {
      instance.u2 = provider;
   }

   public static void o1(e_2 instance, javax.inject.Provider<lb.h_2> provider) {
      instance.w1 = provider;
   }

   public static void o2(e_2 instance, javax.inject.Provider<p1_2> provider) {
      instance.i0 = provider;
   }

   /**
    * The wallet setters o3, p3, r3, s3 and t3 write d2, f2, g2, b2 and c2, mixing fully qualified
    * and imported types. Fields p3, r3, s3 and t3 are filled by other setters.
    */
   public static void o3(e_2 instance, javax.inject.Provider<com.mivaria.nova.wallet.a_2> provider) {
      instance.d2 = provider;
   }

   public static void p(e_2 instance, javax.inject.Provider<d5_2> provider) {
      instance.r3 = provider;
   }

   public static void p0(e_2 instance, javax.inject.Provider<q7.f_2> provider) {
      instance.U2 = provider;
   }

   public static void p1(e_2 instance, javax.inject.Provider<lb.x0_2> provider) {
      instance.v1 = provider;
   }

   public static void p2(e_2 instance, javax.inject.Provider<uh.n_2> provider) {
      instance.a2 = provider;
   }

   public static void p3(e_2 instance, javax.inject.Provider<u_2> provider) {
      instance.f2 = provider;
   }

   public static void q(e_2 instance, javax.inject.Provider<al.d> provider) {
      instance.P1 = provider;
   }

   public static void q0(e_2 instance, javax.inject.Provider<ge.c_2> provider) {
      instance.F = provider;
   }

   public static void q1(e_2 instance, javax.inject.Provider<ib.q0_2> provider) {
      instance.u1 = provider;
   }

   /**
    * The three app.billpayments types reach three fields: p4_2 through q2 into g1, h4_2 through L1
    * into h1, and k2_2 through a1 into f1.
    */
   public static void q2(e_2 instance, javax.inject.Provider<p4_2> provider) {
      instance.g1 = provider;
   }

   public static void q3(e_2 instance, javax.inject.Provider<ep.m0_2> provider) {
      instance.e2 = provider;
   }

   public static void r(e_2 instance, javax.inject.Provider<n6.l_2> provider) {
      instance.o1 = provider;
   }

   public static void r0(e_2 instance, javax.inject.Provider<ae.v_2> provider) {
      instance.A3 = provider;
   }

   /**
    * The four app.savings.details types go through r1, s1, t1 and v1 into a0, b0, Y and X. Field
    * t1, in contrast, holds the investments p_2 provider set by L0.
    */
   public static void r1(e_2 instance, javax.inject.Provider<h1_2> provider) {
      instance.a0 = provider;
   }

   public static void r2(e_2 instance, javax.inject.Provider<t5_2> provider) {
      instance.o3 = provider;
   }

   public static void r3(e_2 instance, javax.inject.Provider<com.mivaria.nova.wallet.d> provider) {
      instance.g2 = provider;
   }

   public static void s(e_2 instance, javax.inject.Provider<wh.b0_2> provider) {
      instance.V2 = provider;
   }

   public static void s0(e_2 instance, javax.inject.Provider<e8.i_2> provider) {
      instance.a = provider;
   }

   public static void s1(e_2 instance, javax.inject.Provider<z2_2> provider) {
      instance.b0 = provider;
   }

   public static void s2(e_2 instance, javax.inject.Provider<v9.p4_2> provider) {
      instance.n3 = provider;
   }

   public static void s3(e_2 instance, javax.inject.Provider<w1_2> provider) {
      instance.b2 = provider;
   }

   public static void t(e_2 instance, javax.inject.Provider<zl.i_2> provider) {
      instance.R0 = provider;
   }

   public static void t0(e_2 instance, javax.inject.Provider<b1_2> provider) {
      instance.b = provider;
   }

   public static void t1(e_2 instance, javax.inject.Provider<c4_2> provider) {
      instance.Y = provider;
   }

   public static void t2(e_2 instance, javax.inject.Provider<v9.g7_2> provider) {
      instance.u3 = provider;
   }

   public static void t3(e_2 instance, javax.inject.Provider<n2_2> provider) {
      instance.c2 = provider;
   }

   public static void u(e_2 instance, javax.inject.Provider<com.mivaria.nova.transfers.emt.manage.pending.a_2> provider) {
      instance.Q0 = provider;
   }

   public static void u0(e_2 instance, javax.inject.Provider<com.mivaria.nova.renriria.a_2> provider) {
      instance.j2 = provider;
   }

   public static void u1(e_2 instance, javax.inject.Provider<com.mivaria.nova.details.savings.mpsa.transactions.c_2> provider) {
      instance.Z = provider;
   }

   public static void u2(e_2 instance, javax.inject.Provider<o6_2> provider) {
      instance.v3 = provider;
   }

   public static void u3(e_2 instance, javax.inject.Provider<ag.t_2> provider) {
      instance.k2 = provider;
   }

   public static void v(e_2 instance, javax.inject.Provider<ba.k0_2> provider) {
      instance.x3 = provider;
   }

   public static void v0(e_2 instance, javax.inject.Provider<a6_2> provider) {
      instance.z = provider;
   }

   public static void v1(e_2 instance, javax.inject.Provider<i4_2> provider) {
      instance.X = provider;
   }

   /**
    * v2 and w2 accept exactly the same type, javax.inject.Provider<yh.d>, but v2 writes field h and w2 writes
    * field h3. Swapping the two calls still compiles, so only the call site keeps the right handle
    * in the right field.
    */
   public static void v2(e_2 instance, javax.inject.Provider<yh.d> provider) {
      instance.h = provider;
   }

   public static void v3(e_2 instance, javax.inject.Provider<xn.j_2> provider) {
      instance.r2 = provider;
   }

   public static void w(e_2 instance, javax.inject.Provider<n9.b0_2> provider) {
      instance.w0 = provider;
   }

   public static void w0(e_2 instance, javax.inject.Provider<og.c_2> provider) {
      instance.A1 = provider;
   }

   public static void w1(e_2 instance, javax.inject.Provider<c2_2> provider) {
      instance.A = provider;
   }

   /**
    * Besides sharing a provider type with v2, w2 writes field h3, while field w2 is filled by C3
    * with k1_2. Checking either field needs the setter bodies, not the names.
    */
   public static void w2(e_2 instance, javax.inject.Provider<yh.d> provider) {
      instance.h3 = provider;
   }

   public static void w3(e_2 instance, javax.inject.Provider<zn.l_2> provider) {
      instance.s2 = provider;
   }

   /**
    * The details.history types k_2 and o1_2 (via a3) land in j0 and f0. The imported
    * app.braravio.manage.o1_2 is a different class, used by Z1 for P2.
    */
   public static void x(e_2 instance, javax.inject.Provider<com.mivaria.nova.details.history.k_2> provider) {
      instance.j0 = provider;
   }

   public static void x0(e_2 instance, javax.inject.Provider<nm.p_2> provider) {
      instance.H2 = provider;
   }

   public static void x1(e_2 instance, javax.inject.Provider<gh.p2_2> provider) {
      instance.y = provider;
   }

   public static void x2(e_2 instance, javax.inject.Provider<vf.y_2> provider) {
      instance.j = provider;
   }

   public static void x3(e_2 instance, javax.inject.Provider<yn.r_2> provider) {
      instance.t2 = provider;
   }

   /**
    * b3_2 from app.screens goes into N. Method b3 takes zk.j0_2 and writes Y1, so b3 and b3_2 are
    * unrelated.
    */
   public static void y(e_2 instance, javax.inject.Provider<b3_2> provider) {
      instance.N = provider;
   }

   public static void y0(e_2 instance, javax.inject.Provider<qm.q_2> provider) {
      instance.L2 = provider;
   }

   public static void y1(e_2 instance, javax.inject.Provider<ze.t_2> provider) {
      instance.l = provider;
   }

   public static void y2(e_2 instance, javax.inject.Provider<ma.m_2> provider) {
      instance.d3 = provider;
   }

   public static void y3(e_2 instance, javax.inject.Provider<sn.f_2> provider) {
      instance.o2 = provider;
   }

   public static void z(e_2 instance, javax.inject.Provider<a7.g_2> provider) {
      instance.j1 = provider;
   }

   /**
    * z0 writes cn.u_2 into O2, while field z0 is written by D1 with the rewards j_2 type.
    */
   public static void z0(e_2 instance, javax.inject.Provider<cn.u_2> provider) {
      instance.O2 = provider;
   }

   public static void z1(e_2 instance, javax.inject.Provider<ze.v_2> provider) {
      instance.o = provider;
   }

   public static void z2(e_2 instance, javax.inject.Provider<na.w_2> provider) {
      instance.X2 = provider;
   }

   /**
    * z3 writes co.w_2 into q2, while the method named q2 writes g1. Like every setter above, it
    * overwrites any provider already in the field.
    */
   public static void z3(e_2 instance, javax.inject.Provider<co.w_2> provider) {
      instance.q2 = provider;
   }
}
