package weltabex.appsbackup;

/** Told how many rows of a list are ticked (type, count). */
public interface onCheckChange {
    void oncheckchange(int type, int count);
}
