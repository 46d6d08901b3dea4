/*
 * Implements MedalRowLayout's row listener around a public list of title URLs, which stays null
 * until a caller sets it.
 */
package title;

import com.obmetra.paradise.ui.widget.MedalRowLayout;

import java.util.List;

/**
 * The title (medal) images a MedalRowLayout shows in a row, by image URL.
 */
public final class TitleAdapter implements MedalRowLayout.MedalRowListener {
    public List<String> titles;
}
