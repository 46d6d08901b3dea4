package title;

import com.obmetra.paradise.ui.widget.MedalRowLayout;

import java.util.List;

/**
 * The titles (medal image paths) that a MedalRowLayout shows in a row.
 */
public class TitleAdapter implements MedalRowLayout.MedalRowListener {
    public List<String> titles;
}
