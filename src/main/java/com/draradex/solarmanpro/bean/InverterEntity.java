/*
 * Receives one inverter reading parsed by fastjson, which maps short JSON keys onto String fields
 * through @JSONField. Every value is held as raw text. Only the two total-power values are turned
 * into numbers, and their getters do that through NumStrParseUtil.parseFloat on each call. The
 * remaining fields have plain pass-through accessors with no conversion or validation, so callers
 * receive exactly what the JSON carried, or null for a key that was absent.
 */
package com.draradex.solarmanpro.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.draradex.solarmanpro.util.NumStrParseUtil;

public class InverterEntity {

    /**
     * fastjson binds each field to the key named in its annotation, so the key string, not the
     * Java name, must match the incoming JSON.
     */
    @JSONField(name = "1ez")
    private String inverterStatus;//逆变器状态

    /**
     * Kept as text and exposed only through getAcOutTotalPower, which parses it; there is no
     * getter for the raw string.
     */
    @JSONField(name = "1ao")
    private String acPTotal;//实时功率
    /**
     * The setter takes a String, but getDcInTotalPower returns a parsed FloatV, so the two do not
     * form a matching property pair.
     */
    @JSONField(name = "1ab")
    private String dcInTotalPower;//dc总功率

    /**
     * From here on, each field maps the JSON key equal to its own name without the leading
     * underscore and stays an unparsed string.
     */
    @JSONField(name = "1a")
    private String _1a;
    @JSONField(name = "1b")
    private String _1b;
    @JSONField(name = "1c")
    private String _1c;
    @JSONField(name = "1d")
    private String _1d;
    @JSONField(name = "1e")
    private String _1e;
    @JSONField(name = "1f")
    private String _1f;
    @JSONField(name = "1g")
    private String _1g;
    @JSONField(name = "1h")
    private String _1h;
    @JSONField(name = "1i")
    private String _1i;
    /**
     * This run of keys follows the same pattern, and no method in this class interprets the
     * values.
     */
    @JSONField(name = "1mq")
    private String _1mq;
    @JSONField(name = "1mr")
    private String _1mr;
    @JSONField(name = "1ms")
    private String _1ms;
    @JSONField(name = "1mt")
    private String _1mt;
    @JSONField(name = "1mu")
    private String _1mu;
    @JSONField(name = "1mv")
    private String _1mv;
    @JSONField(name = "1mw")
    private String _1mw;
    @JSONField(name = "1mx")
    private String _1mx;
    @JSONField(name = "1my")
    private String _1my;
    @JSONField(name = "1mz")
    private String _1mz;
    @JSONField(name = "1na")
    private String _1na;
    @JSONField(name = "1nb")
    private String _1nb;
    @JSONField(name = "1nc")
    private String _1nc;
    @JSONField(name = "1nd")
    private String _1nd;
    @JSONField(name = "1ne")
    private String _1ne;
    @JSONField(name = "1nf")
    private String _1nf;
    @JSONField(name = "1ng")
    private String _1ng;
    @JSONField(name = "1nh")
    private String _1nh;
    @JSONField(name = "1ni")
    private String _1ni;
    @JSONField(name = "1nj")
    private String _1nj;
    @JSONField(name = "1nk")
    private String _1nk;
    @JSONField(name = "1nl")
    private String _1nl;
    @JSONField(name = "1nm")
    private String _1nm;

    /**
     * Returns the status text as received; nothing here maps it to a fixed set of values.
     */
    public String getInverterStatus() {
        return inverterStatus;
    }

    public void setInverterStatus(String inverterStatus) {
        this.inverterStatus = inverterStatus;
    }

    /**
     * setAcPTotal and setDcInTotalPower store text that the number getters below parse later.
     */
    public void setAcPTotal(String acPTotal) {
        this.acPTotal = acPTotal;
    }

    public void setDcInTotalPower(String dcInTotalPower) {
        this.dcInTotalPower = dcInTotalPower;
    }

    /**
     * Parses on every call instead of caching, so a later setAcPTotal shows up at once.
     * NumStrParseUtil.parseFloat decides how null or non-numeric text is handled.
     */
    public NumStrParseUtil.FloatV getAcOutTotalPower() {
        return NumStrParseUtil.parseFloat(acPTotal);
    }

    /**
     * Parses the DC total on each call, the same way getAcOutTotalPower does for its field.
     */
    public NumStrParseUtil.FloatV getDcInTotalPower() {
        return NumStrParseUtil.parseFloat(dcInTotalPower);
    }

    /**
     * The get_/set_ pairs below only copy the reference, so any numeric use of these values has to
     * parse the string at the call site.
     */
    public String get_1a() {
        return _1a;
    }

    public void set_1a(String _1a) {
        this._1a = _1a;
    }

    public String get_1b() {
        return _1b;
    }

    public void set_1b(String _1b) {
        this._1b = _1b;
    }

    public String get_1c() {
        return _1c;
    }

    public void set_1c(String _1c) {
        this._1c = _1c;
    }

    public String get_1d() {
        return _1d;
    }

    public void set_1d(String _1d) {
        this._1d = _1d;
    }

    public String get_1e() {
        return _1e;
    }

    public void set_1e(String _1e) {
        this._1e = _1e;
    }

    public String get_1f() {
        return _1f;
    }

    public void set_1f(String _1f) {
        this._1f = _1f;
    }

    public String get_1g() {
        return _1g;
    }

    public void set_1g(String _1g) {
        this._1g = _1g;
    }

    public String get_1h() {
        return _1h;
    }

    public void set_1h(String _1h) {
        this._1h = _1h;
    }

    public String get_1i() {
        return _1i;
    }

    public void set_1i(String _1i) {
        this._1i = _1i;
    }

    public String get_1mq() {
        return _1mq;
    }

    public void set_1mq(String _1mq) {
        this._1mq = _1mq;
    }

    public String get_1mr() {
        return _1mr;
    }

    public void set_1mr(String _1mr) {
        this._1mr = _1mr;
    }

    public String get_1ms() {
        return _1ms;
    }

    public void set_1ms(String _1ms) {
        this._1ms = _1ms;
    }

    public String get_1mt() {
        return _1mt;
    }

    public void set_1mt(String _1mt) {
        this._1mt = _1mt;
    }

    public String get_1mu() {
        return _1mu;
    }

    public void set_1mu(String _1mu) {
        this._1mu = _1mu;
    }

    public String get_1mv() {
        return _1mv;
    }

    public void set_1mv(String _1mv) {
        this._1mv = _1mv;
    }

    public String get_1mw() {
        return _1mw;
    }

    public void set_1mw(String _1mw) {
        this._1mw = _1mw;
    }

    public String get_1mx() {
        return _1mx;
    }

    public void set_1mx(String _1mx) {
        this._1mx = _1mx;
    }

    public String get_1my() {
        return _1my;
    }

    public void set_1my(String _1my) {
        this._1my = _1my;
    }

    public String get_1mz() {
        return _1mz;
    }

    public void set_1mz(String _1mz) {
        this._1mz = _1mz;
    }

    public String get_1na() {
        return _1na;
    }

    public void set_1na(String _1na) {
        this._1na = _1na;
    }

    public String get_1nb() {
        return _1nb;
    }

    public void set_1nb(String _1nb) {
        this._1nb = _1nb;
    }

    public String get_1nc() {
        return _1nc;
    }

    public void set_1nc(String _1nc) {
        this._1nc = _1nc;
    }

    public String get_1nd() {
        return _1nd;
    }

    public void set_1nd(String _1nd) {
        this._1nd = _1nd;
    }

    public String get_1ne() {
        return _1ne;
    }

    public void set_1ne(String _1ne) {
        this._1ne = _1ne;
    }

    public String get_1nf() {
        return _1nf;
    }

    public void set_1nf(String _1nf) {
        this._1nf = _1nf;
    }

    public String get_1ng() {
        return _1ng;
    }

    public void set_1ng(String _1ng) {
        this._1ng = _1ng;
    }

    public String get_1nh() {
        return _1nh;
    }

    public void set_1nh(String _1nh) {
        this._1nh = _1nh;
    }

    public String get_1ni() {
        return _1ni;
    }

    public void set_1ni(String _1ni) {
        this._1ni = _1ni;
    }

    public String get_1nj() {
        return _1nj;
    }

    public void set_1nj(String _1nj) {
        this._1nj = _1nj;
    }

    public String get_1nk() {
        return _1nk;
    }

    public void set_1nk(String _1nk) {
        this._1nk = _1nk;
    }

    public String get_1nl() {
        return _1nl;
    }

    public void set_1nl(String _1nl) {
        this._1nl = _1nl;
    }

    /**
     * Adding another key means another annotated String field and a matching get_/set_ pair in
     * this same shape.
     */
    public String get_1nm() {
        return _1nm;
    }

    public void set_1nm(String _1nm) {
        this._1nm = _1nm;
    }
}
