/*
 * Immutable holder for one group of settings, with mode and extra values, a limit, six nullable
 * Boolean switches, a style, a TextSpanBuilder handler and an OptionsListener, all fixed once the
 * constructor runs.
 */
package support;

import config.OptionValue;

public final class ConfigOptions {
	public final OptionValue mode;
	public final Integer limit;
	public final OptionValue extra;
	public final Boolean flagD;
	public final Boolean flagE;
	public final Boolean flagF;
	public final Boolean flagG;
	public final TextSpanBuilder handler;
	public final B.i_2 style;
	public final Boolean flagH;
	public final OptionsListener listener;
	public final Boolean enabled;

	/**
	 * Parameter order differs from field order: enabled comes second, and extra, handler and
	 * listener come last. Callers must match this signature position by position, and since
	 * nothing is checked any argument may be null.
	 */
	public ConfigOptions(OptionValue mode, Boolean enabled, Integer limit, Boolean flagD, Boolean flagE, Boolean flagF, Boolean flagG, Boolean flagH, B.i_2 style, OptionValue extra, TextSpanBuilder handler, OptionsListener listener) {
		this.handler = handler;
		this.enabled = enabled;
		this.limit = limit;
		this.flagD = flagD;
		this.flagE = flagE;
		this.flagF = flagF;
		this.flagG = flagG;
		this.flagH = flagH;
		this.style = style;
		this.mode = mode;
		this.extra = extra;
		this.listener = listener;
	}
}
