/*
 * BoardAdapter calls it with the adapter position of the tapped cell.
 */
package unnamed;

/**
 * Told which board cell was tapped.
 */
public interface BoardListener {
    void onCellClick(int position);
}
