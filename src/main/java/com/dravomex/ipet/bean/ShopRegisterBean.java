/*
 * Holds one shop registration record as a flat set of fields and lets it travel between Android
 * components as a Parcel. writeToParcel flattens the fields in declaration order. The protected
 * constructor, reached through CREATOR, reads them back in that same order, using the same int or
 * String call for each field. The getters and setters only read and assign fields, with no checks,
 * so any value, including a null string, comes back unchanged after a parcel round trip. The write
 * order and the read order form the one shared contract, so they must always be changed together.
 */
package com.dravomex.ipet.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain data holder with no public constructor; code outside the package and its subclasses gets
 * instances only through CREATOR.
 */
public class ShopRegisterBean implements Parcelable {


    /**
     * The declaration order of these fields is the order used by both the parcel constructor and
     * writeToParcel. Eight fields are int and go through readInt/writeInt; the other fifty are
     * String and go through readString/writeString.
     */
    private int    member_id;
    private String member_name;
    private String company_name;
    /**
     * Unlike most of the address fields around it, this is an int, so it takes the
     * readInt/writeInt slot at the fourth position of the parcel.
     */
    private int    company_province_id;
    private String company_address;
    private String company_address_detail;
    private String company_phone;
    /**
     * Kept as a String, like company_registered_capital and paying_amount, so whatever text was
     * set is parcelled as is, with no number parsing; an unset value stays null after a round
     * trip.
     */
    private String company_employee_count;
    private String company_registered_capital;
    private String contacts_name;
    private String contacts_phone;
    private String contacts_email;
    private String business_licence_number;
    private String business_licence_address;
    private String business_licence_start;
    private String business_licence_end;
    private String business_sphere;
    private String business_licence_number_elc;
    private String organization_code;
    private String organization_code_electronic;
    private String general_taxpayer;
    private String bank_account_name;
    private String bank_account_number;
    private String bank_name;
    private String bank_code;
    private String bank_address;
    private String bank_licence_electronic;
    /**
     * An int flag whose meaning lies outside this class; it is only stored and parcelled, and the
     * bean never checks its value.
     */
    private int    is_settlement_account;
    private String settlement_bank_account_name;
    private String settlement_bank_account_number;
    private String settlement_bank_name;
    private String settlement_bank_code;
    private String settlement_bank_address;
    private String tax_registration_certificate;
    private String taxpayer_id;
    private String tax_registration_certif_elc;
    private String seller_name;
    private String store_name;
    private String store_class_ids;
    private String store_class_names;
    private String joinin_state;
    private String joinin_message;
    /**
     * An int, so a record that never had it set parcels and restores it as 0, not null.
     */
    private int    joinin_year;
    private String sg_name;
    /**
     * sg_id is an int while its neighbours sg_name and sg_info are Strings; the parcel code has to
     * match each of these types one by one.
     */
    private int    sg_id;
    private String sg_info;
    private String sc_name;
    /**
     * Unlike sg_id, this id is a String, so it uses writeString/readString. Changing its type
     * means changing the calls in both the constructor and writeToParcel.
     */
    private String sc_id;
    /**
     * An int placed between two String fields; if it is read with readString instead, every later
     * field shifts and gets the wrong data.
     */
    private int    sc_bail;
    private String store_class_commis_rates;
    private String paying_money_certificate;
    private String paying_money_certif_exp;
    private String paying_amount;
    private int    is_person;
    private String yaocode;
    /**
     * An int, stored and parcelled as is; this class attaches no meaning to any of its values.
     */
    private int    store_state;
    private String store_close_info;
    private String store_qq;

    /**
     * Rebuilds an instance by reading each field in exactly the order writeToParcel wrote it.
     * Parcel data is positional, with no field names. Suppose a field were added to writeToParcel
     * right after member_name but not here: the new value would land in company_name, the real
     * company name would land in company_province_id through readInt, and every later field would
     * be off by one slot.
     */
    protected ShopRegisterBean(Parcel in) {
        // The first read must be readInt because writeToParcel starts with writeInt(member_id);
        // the parcel's read position then moves forward to member_name.
        member_id = in.readInt();
        member_name = in.readString();
        company_name = in.readString();
        company_province_id = in.readInt();
        company_address = in.readString();
        company_address_detail = in.readString();
        company_phone = in.readString();
        company_employee_count = in.readString();
        company_registered_capital = in.readString();
        contacts_name = in.readString();
        contacts_phone = in.readString();
        contacts_email = in.readString();
        business_licence_number = in.readString();
        business_licence_address = in.readString();
        business_licence_start = in.readString();
        business_licence_end = in.readString();
        business_sphere = in.readString();
        business_licence_number_elc = in.readString();
        organization_code = in.readString();
        organization_code_electronic = in.readString();
        general_taxpayer = in.readString();
        bank_account_name = in.readString();
        bank_account_number = in.readString();
        bank_name = in.readString();
        bank_code = in.readString();
        bank_address = in.readString();
        bank_licence_electronic = in.readString();
        // Matches writeInt(is_settlement_account) in writeToParcel, the third int slot in the
        // sequence.
        is_settlement_account = in.readInt();
        settlement_bank_account_name = in.readString();
        settlement_bank_account_number = in.readString();
        settlement_bank_name = in.readString();
        settlement_bank_code = in.readString();
        settlement_bank_address = in.readString();
        tax_registration_certificate = in.readString();
        taxpayer_id = in.readString();
        tax_registration_certif_elc = in.readString();
        seller_name = in.readString();
        store_name = in.readString();
        store_class_ids = in.readString();
        store_class_names = in.readString();
        joinin_state = in.readString();
        joinin_message = in.readString();
        joinin_year = in.readInt();
        sg_name = in.readString();
        sg_id = in.readInt();
        sg_info = in.readString();
        sc_name = in.readString();
        // Read as a String to mirror writeString(sc_id); using readInt here would read the
        // string's encoding as a number.
        sc_id = in.readString();
        sc_bail = in.readInt();
        store_class_commis_rates = in.readString();
        paying_money_certificate = in.readString();
        paying_money_certif_exp = in.readString();
        paying_amount = in.readString();
        is_person = in.readInt();
        yaocode = in.readString();
        store_state = in.readInt();
        store_close_info = in.readString();
        // The last read. Once it returns, the parcel's position is just past this object, which is
        // where a caller that put more data after it in the same parcel will keep reading.
        store_qq = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel,
     * for example when the bean is passed in an Intent extra or a Bundle.
     */
    public static final Creator<ShopRegisterBean> CREATOR = new Creator<ShopRegisterBean>() {
        @Override
        public ShopRegisterBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes every field this object
            // wrote.
            return new ShopRegisterBean(in);
        }

        @Override
        public ShopRegisterBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Android fills the slots
            // when it unparcels arrays of this type.
            return new ShopRegisterBean[ size ];
        }
    };

    /**
     * The accessor pairs below read or replace one field each. Setters do no validation or
     * copying, and a value set here is what writeToParcel will flatten next.
     */
    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    /**
     * Accepts null; writeString records a null string and readString gives null back, so null is
     * kept across a round trip.
     */
    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getCompany_province_id() {
        return company_province_id;
    }

    public void setCompany_province_id(int company_province_id) {
        this.company_province_id = company_province_id;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getCompany_address_detail() {
        return company_address_detail;
    }

    public void setCompany_address_detail(String company_address_detail) {
        this.company_address_detail = company_address_detail;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public void setCompany_phone(String company_phone) {
        this.company_phone = company_phone;
    }

    public String getCompany_employee_count() {
        return company_employee_count;
    }

    public void setCompany_employee_count(String company_employee_count) {
        this.company_employee_count = company_employee_count;
    }

    public String getCompany_registered_capital() {
        return company_registered_capital;
    }

    public void setCompany_registered_capital(String company_registered_capital) {
        this.company_registered_capital = company_registered_capital;
    }

    public String getContacts_name() {
        return contacts_name;
    }

    public void setContacts_name(String contacts_name) {
        this.contacts_name = contacts_name;
    }

    public String getContacts_phone() {
        return contacts_phone;
    }

    public void setContacts_phone(String contacts_phone) {
        this.contacts_phone = contacts_phone;
    }

    public String getContacts_email() {
        return contacts_email;
    }

    public void setContacts_email(String contacts_email) {
        this.contacts_email = contacts_email;
    }

    public String getBusiness_licence_number() {
        return business_licence_number;
    }

    public void setBusiness_licence_number(String business_licence_number) {
        this.business_licence_number = business_licence_number;
    }

    public String getBusiness_licence_address() {
        return business_licence_address;
    }

    public void setBusiness_licence_address(String business_licence_address) {
        this.business_licence_address = business_licence_address;
    }

    public String getBusiness_licence_start() {
        return business_licence_start;
    }

    public void setBusiness_licence_start(String business_licence_start) {
        this.business_licence_start = business_licence_start;
    }

    public String getBusiness_licence_end() {
        return business_licence_end;
    }

    public void setBusiness_licence_end(String business_licence_end) {
        this.business_licence_end = business_licence_end;
    }

    public String getBusiness_sphere() {
        return business_sphere;
    }

    public void setBusiness_sphere(String business_sphere) {
        this.business_sphere = business_sphere;
    }

    public String getBusiness_licence_number_elc() {
        return business_licence_number_elc;
    }

    public void setBusiness_licence_number_elc(String business_licence_number_elc) {
        this.business_licence_number_elc = business_licence_number_elc;
    }

    public String getOrganization_code() {
        return organization_code;
    }

    public void setOrganization_code(String organization_code) {
        this.organization_code = organization_code;
    }

    public String getOrganization_code_electronic() {
        return organization_code_electronic;
    }

    public void setOrganization_code_electronic(String organization_code_electronic) {
        this.organization_code_electronic = organization_code_electronic;
    }

    public String getGeneral_taxpayer() {
        return general_taxpayer;
    }

    public void setGeneral_taxpayer(String general_taxpayer) {
        this.general_taxpayer = general_taxpayer;
    }

    public String getBank_account_name() {
        return bank_account_name;
    }

    public void setBank_account_name(String bank_account_name) {
        this.bank_account_name = bank_account_name;
    }

    /**
     * Returns the stored String as is; this class does no masking or formatting of the account
     * number.
     */
    public String getBank_account_number() {
        return bank_account_number;
    }

    public void setBank_account_number(String bank_account_number) {
        this.bank_account_number = bank_account_number;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getBank_address() {
        return bank_address;
    }

    public void setBank_address(String bank_address) {
        this.bank_address = bank_address;
    }

    public String getBank_licence_electronic() {
        return bank_licence_electronic;
    }

    public void setBank_licence_electronic(String bank_licence_electronic) {
        this.bank_licence_electronic = bank_licence_electronic;
    }

    public int getIs_settlement_account() {
        return is_settlement_account;
    }

    /**
     * Any int is accepted, since the class puts no range on this flag.
     */
    public void setIs_settlement_account(int is_settlement_account) {
        this.is_settlement_account = is_settlement_account;
    }

    public String getSettlement_bank_account_name() {
        return settlement_bank_account_name;
    }

    public void setSettlement_bank_account_name(String settlement_bank_account_name) {
        this.settlement_bank_account_name = settlement_bank_account_name;
    }

    public String getSettlement_bank_account_number() {
        return settlement_bank_account_number;
    }

    public void setSettlement_bank_account_number(String settlement_bank_account_number) {
        this.settlement_bank_account_number = settlement_bank_account_number;
    }

    public String getSettlement_bank_name() {
        return settlement_bank_name;
    }

    public void setSettlement_bank_name(String settlement_bank_name) {
        this.settlement_bank_name = settlement_bank_name;
    }

    public String getSettlement_bank_code() {
        return settlement_bank_code;
    }

    public void setSettlement_bank_code(String settlement_bank_code) {
        this.settlement_bank_code = settlement_bank_code;
    }

    public String getSettlement_bank_address() {
        return settlement_bank_address;
    }

    public void setSettlement_bank_address(String settlement_bank_address) {
        this.settlement_bank_address = settlement_bank_address;
    }

    public String getTax_registration_certificate() {
        return tax_registration_certificate;
    }

    public void setTax_registration_certificate(String tax_registration_certificate) {
        this.tax_registration_certificate = tax_registration_certificate;
    }

    public String getTaxpayer_id() {
        return taxpayer_id;
    }

    public void setTaxpayer_id(String taxpayer_id) {
        this.taxpayer_id = taxpayer_id;
    }

    public String getTax_registration_certif_elc() {
        return tax_registration_certif_elc;
    }

    public void setTax_registration_certif_elc(String tax_registration_certif_elc) {
        this.tax_registration_certif_elc = tax_registration_certif_elc;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_class_ids() {
        return store_class_ids;
    }

    public void setStore_class_ids(String store_class_ids) {
        this.store_class_ids = store_class_ids;
    }

    public String getStore_class_names() {
        return store_class_names;
    }

    public void setStore_class_names(String store_class_names) {
        this.store_class_names = store_class_names;
    }

    public String getJoinin_state() {
        return joinin_state;
    }

    public void setJoinin_state(String joinin_state) {
        this.joinin_state = joinin_state;
    }

    public String getJoinin_message() {
        return joinin_message;
    }

    public void setJoinin_message(String joinin_message) {
        this.joinin_message = joinin_message;
    }

    public int getJoinin_year() {
        return joinin_year;
    }

    public void setJoinin_year(int joinin_year) {
        this.joinin_year = joinin_year;
    }

    public String getSg_name() {
        return sg_name;
    }

    public void setSg_name(String sg_name) {
        this.sg_name = sg_name;
    }

    public int getSg_id() {
        return sg_id;
    }

    /**
     * Takes an int, while setSc_id below takes a String; callers have to pass the matching type
     * for each.
     */
    public void setSg_id(int sg_id) {
        this.sg_id = sg_id;
    }

    public String getSg_info() {
        return sg_info;
    }

    public void setSg_info(String sg_info) {
        this.sg_info = sg_info;
    }

    public String getSc_name() {
        return sc_name;
    }

    public void setSc_name(String sc_name) {
        this.sc_name = sc_name;
    }

    public String getSc_id() {
        return sc_id;
    }

    /**
     * Stores the String id without parsing, so non-numeric text is kept and parcelled as is.
     */
    public void setSc_id(String sc_id) {
        this.sc_id = sc_id;
    }

    public int getSc_bail() {
        return sc_bail;
    }

    /**
     * Any int is accepted; the value is parcelled with writeInt at the slot just after sc_id.
     */
    public void setSc_bail(int sc_bail) {
        this.sc_bail = sc_bail;
    }

    public String getStore_class_commis_rates() {
        return store_class_commis_rates;
    }

    public void setStore_class_commis_rates(String store_class_commis_rates) {
        this.store_class_commis_rates = store_class_commis_rates;
    }

    public String getPaying_money_certificate() {
        return paying_money_certificate;
    }

    public void setPaying_money_certificate(String paying_money_certificate) {
        this.paying_money_certificate = paying_money_certificate;
    }

    public String getPaying_money_certif_exp() {
        return paying_money_certif_exp;
    }

    public void setPaying_money_certif_exp(String paying_money_certif_exp) {
        this.paying_money_certif_exp = paying_money_certif_exp;
    }

    public String getPaying_amount() {
        return paying_amount;
    }

    /**
     * The amount stays text; callers that need arithmetic must parse it themselves.
     */
    public void setPaying_amount(String paying_amount) {
        this.paying_amount = paying_amount;
    }

    public int getIs_person() {
        return is_person;
    }

    public void setIs_person(int is_person) {
        this.is_person = is_person;
    }

    public String getYaocode() {
        return yaocode;
    }

    public void setYaocode(String yaocode) {
        this.yaocode = yaocode;
    }

    public int getStore_state() {
        return store_state;
    }

    /**
     * Any int is accepted and parcelled unchanged.
     */
    public void setStore_state(int store_state) {
        this.store_state = store_state;
    }

    public String getStore_close_info() {
        return store_close_info;
    }

    public void setStore_close_info(String store_close_info) {
        this.store_close_info = store_close_info;
    }

    public String getStore_qq() {
        return store_qq;
    }

    /**
     * The last field in the parcel order, so a new field added to the end of writeToParcel and of
     * the constructor leaves the slots of all earlier fields unchanged.
     */
    public void setStore_qq(String store_qq) {
        this.store_qq = store_qq;
    }

    /**
     * Returning 0 reports that the flattened form holds no file descriptors or other special
     * objects, which fits because only ints and Strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order, using writeInt for int fields and writeString for
     * String fields. flags is not used, so the output is the same whether or not the caller marks
     * it as a return value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay the first write, matching the first readInt in the constructor.
        dest.writeInt(member_id);
        dest.writeString(member_name);
        dest.writeString(company_name);
        // Matches readInt for company_province_id; switching this to writeString would break every
        // read after it.
        dest.writeInt(company_province_id);
        dest.writeString(company_address);
        dest.writeString(company_address_detail);
        dest.writeString(company_phone);
        dest.writeString(company_employee_count);
        dest.writeString(company_registered_capital);
        dest.writeString(contacts_name);
        dest.writeString(contacts_phone);
        dest.writeString(contacts_email);
        dest.writeString(business_licence_number);
        dest.writeString(business_licence_address);
        dest.writeString(business_licence_start);
        dest.writeString(business_licence_end);
        dest.writeString(business_sphere);
        dest.writeString(business_licence_number_elc);
        dest.writeString(organization_code);
        dest.writeString(organization_code_electronic);
        dest.writeString(general_taxpayer);
        dest.writeString(bank_account_name);
        dest.writeString(bank_account_number);
        dest.writeString(bank_name);
        dest.writeString(bank_code);
        dest.writeString(bank_address);
        dest.writeString(bank_licence_electronic);
        // Matches the readInt for is_settlement_account; the settlement bank Strings follow in the
        // same order they are read.
        dest.writeInt(is_settlement_account);
        dest.writeString(settlement_bank_account_name);
        dest.writeString(settlement_bank_account_number);
        dest.writeString(settlement_bank_name);
        dest.writeString(settlement_bank_code);
        dest.writeString(settlement_bank_address);
        dest.writeString(tax_registration_certificate);
        dest.writeString(taxpayer_id);
        dest.writeString(tax_registration_certif_elc);
        dest.writeString(seller_name);
        dest.writeString(store_name);
        dest.writeString(store_class_ids);
        dest.writeString(store_class_names);
        dest.writeString(joinin_state);
        dest.writeString(joinin_message);
        dest.writeInt(joinin_year);
        dest.writeString(sg_name);
        dest.writeInt(sg_id);
        dest.writeString(sg_info);
        dest.writeString(sc_name);
        // Written as a String to pair with readString for sc_id, right before the int for sc_bail.
        dest.writeString(sc_id);
        dest.writeInt(sc_bail);
        dest.writeString(store_class_commis_rates);
        dest.writeString(paying_money_certificate);
        dest.writeString(paying_money_certif_exp);
        dest.writeString(paying_amount);
        dest.writeInt(is_person);
        dest.writeString(yaocode);
        dest.writeInt(store_state);
        dest.writeString(store_close_info);
        // The final write; any field added later has to be written after this line and read after
        // the last read in the constructor.
        dest.writeString(store_qq);
    }
}
