/*
 * Represents a transaction record: reference, label, type, status, payer and payee amounts, date
 * and an optional note. It can be created only through TransactionBuilder, because its no-argument
 * constructor is private. build() creates an empty Transaction and fills it through
 * package-private static setters that take the target object as their first argument. Those
 * setters also let other classes in app.model change fields after construction, while code outside
 * the package sees only the getters. Unlike the other model types here, it is not Parcelable.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

import app.payment.Amount;

public class Transaction {
    @NonNull
    private String reference;
    @NonNull
    private String label;
    @NonNull
    private String type;
    @NonNull
    private String status;
    @NonNull
    private Amount payer;
    @NonNull
    private Amount payee;
    @NonNull
    private Date date;
    @Nullable
    private String note;

    /**
     * Private, so only this class and its nested builder can create an instance. Every field
     * starts null until build() assigns it.
     */
    private Transaction() {
    }

    public Amount getPayer() {
        return payer;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public Amount getPayee() {
        return payee;
    }

    public Date getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }

    public String getNote() {
        return note;
    }

    public String getReference() {
        return reference;
    }

    /**
     * These setters are static and package-private and receive the object explicitly. This lets
     * build() fill a new instance, and it means only code in app.model can change a Transaction
     * afterwards.
     */
    static void setPayer(Transaction transaction, Amount payer) {
        transaction.payer = payer;
    }

    static void setType(Transaction transaction, String type) {
        transaction.type = type;
    }

    static void setStatus(Transaction transaction, String status) {
        transaction.status = status;
    }

    static void setPayee(Transaction transaction, Amount payee) {
        transaction.payee = payee;
    }

    static void setDate(Transaction transaction, Date date) {
        transaction.date = date;
    }

    static void setLabel(Transaction transaction, String label) {
        transaction.label = label;
    }

    static void setNote(Transaction transaction, String note) {
        transaction.note = note;
    }

    static void setReference(Transaction transaction, String reference) {
        transaction.reference = reference;
    }

    public static final class TransactionBuilder {
        private String reference;
        private String label;
        private String type;
        private String status;
        private Amount payer;
        private Amount payee;
        private Date date;
        private String note;

        private TransactionBuilder() {
        }

        public static TransactionBuilder builder() {
            return new TransactionBuilder();
        }

        public TransactionBuilder payer(@NonNull Amount payer) {
            this.payer = payer;
            return this;
        }

        public TransactionBuilder type(@NonNull String type) {
            this.type = type;
            return this;
        }

        public TransactionBuilder status(@NonNull String status) {
            this.status = status;
            return this;
        }

        public TransactionBuilder payee(@NonNull Amount payee) {
            this.payee = payee;
            return this;
        }

        public Transaction build() {
            // The order of the setter calls does not matter because each one writes a separate
            // field; all eight are copied before the object is returned. Each call makes a new
            // Transaction, so one builder can produce several separate instances that still share
            // the same Amount and Date objects.
            Transaction transaction = new Transaction();
            setPayee(transaction, payee);
            setStatus(transaction, status);
            setType(transaction, type);
            setDate(transaction, date);
            setReference(transaction, reference);
            setLabel(transaction, label);
            setPayer(transaction, payer);
            setNote(transaction, note);
            return transaction;
        }

        public TransactionBuilder date(@NonNull Date date) {
            this.date = date;
            return this;
        }

        public TransactionBuilder label(@NonNull String label) {
            this.label = label;
            return this;
        }

        public TransactionBuilder note(@Nullable String note) {
            this.note = note;
            return this;
        }

        public TransactionBuilder reference(@NonNull String reference) {
            this.reference = reference;
            return this;
        }
    }
}
