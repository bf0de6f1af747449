/*
 * Turns an event-list feed into updates of an EventListEntity model. The SimpleParsable from
 * getSimpleParsable receives callbacks in a fixed order: startFeed, then for each row startRow,
 * simpleParse for each pair and endRow, and endFeed at the end. The first pair of a row is matched
 * against ParsedKeys. A HEADER or EVENT pair picks a league or event, taken from the EventHeap or
 * the model, as the delegate for the row's remaining pairs. The raw pairs are collected in
 * parsedDataBuilder and appended to the model per sport. Entities found without name data or
 * rejected by the entity filter are gathered during the feed and removed in endFeed. Current
 * sport, league, delegate and column number are shared between the callbacks, so calls from
 * different feeds must not interleave.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventWithUpdatedStartTime;
import eu.ralravik.RalraVik_cz.data.event.list.EventsPlan;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.net.NetTranslate;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.parser.event.list.mygames.MyGamesCacheParserDataManager;
import eu.ralravik.RalraVik_cz.parser.event.list.mygames.MyGamesCacheParserDataManagerImpl;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.net.updater.event.list.feed.EventListFeeds;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.javalib.parser.feed.FeedPartPreParser;
import eu.ralravik.javalib.parser.feed.ParsedDataBuilder;
import eu.ralravik.javalib.parser.feed.ParsedDataBuilderImpl;
import eu.ralravik.javalib.parser.feed.ReplacingFeedPartPreParser;
import eu.ralravik.javalib.parser.sport.UnknownSportAwareParsable;
import eu.ralravik.javalib.parser.sport.UnknownSportDetector;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EventListParser {



	private final EventListEntity model;
	private final EventFilter eventFilter;
	private final EventEntityFilter eventEntityFilter;
	/**
	 * Used when the constructor gets a null EventFilter, so skipEvent can be called without null
	 * checks; it never skips an event.
	 */
	private static final EventFilter EMPTY_EVENT_FILTER = new EventFilter() {
		@Override
		public boolean skipEvent(String eventId) {
			return false;
		}
	};

	/**
	 * Same fallback for a null EventEntityFilter, so no event is ever queued as out of the time
	 * limit.
	 */
	private static final EventEntityFilter EMPTY_ADVANCED_EVENT_FILTER = new EventEntityFilter() {
		@Override
		public boolean skipEvent(EventEntity event) {
			return false;
		}
	};

	/**
	 * Filled by NAME_DATA pairs, split at the first underscore: the value "12_abc" stores key "12"
	 * with value "abc".
	 */
	private final Map<String, String> namesData;
	/**
	 * League of the last HEADER pair. It stays set across rows until the next HEADER or startFeed,
	 * and new events in creating feeds are attached to it.
	 */
	private LeagueEntity parsedLeague;
	private ParsedDataBuilder parsedDataBuilder = new ParsedDataBuilderImpl("÷", "¬", "~");
	/**
	 * Reset to 0 in startRow and incremented at the start of simpleParse, so the value 1 marks the
	 * row's first pair.
	 */
	private int columnNumber;
	/**
	 * Last sport id read from SPORT_ID. It is reset to 0 per feed and is used to build league keys
	 * and to gate EVENT_WITH_UPDATED_START.
	 */
	private int parsedSportId;
	/**
	 * Entry created by the last EVENT_WITH_UPDATED_START pair. The following
	 * EVENT_WITH_UPDATED_START_START_END_TIME pair writes its times into it.
	 */
	private EventWithUpdatedStartTime parsedUpdatedEvent;
	/**
	 * Entity that receives the rest of the current row's pairs. It is cleared in endRow, so each
	 * row starts with the key switch.
	 */
	private ParseDelegateObject parseDelegateObject;
	/**
	 * Sport of the last SPORT_ID pair. It is null when the id is not in Sports, and it is cleared
	 * in endFeed rather than startFeed.
	 */
	private Sport modelSport;
	private final EventHeap eventHeap;
	/**
	 * Entities reported by the pre-parser as having an invalid replaceable value. They are removed
	 * from the model in removeUselessEntities with flag false.
	 */
	private final Set<EventListParserParsableEntity> parsedEntityWithoutNamesData;
	/**
	 * Events rejected by eventEntityFilter during a FULL feed. They are removed with flag true.
	 */
	private final Set<EventListParserParsableEntity> entitiesOutOfTimeLimit;
	private final MyGamesCacheParserDataManager myGamesCacheParserDataManager;
	private final EventModelParserConfigImpl eventModelParserConfig = new EventModelParserConfigImpl();
	/**
	 * Two-slot context passed to every entity callback. Slot 0 holds the feeds object and slot 1
	 * the config built in startFeed; both are replaced per feed.
	 */
	private Object[] parsedObjectContext = new Object[2];
	/**
	 * Sports for which an EVENT pair was seen in this feed. They are handed to swapParsedData in
	 * creating feeds.
	 */
	private final HashSet<Sport> sportWithEventsData = new HashSet<Sport>();
	private FeedPartPreParser feedPartPreParser;

	/**
	 * Collects events whose providers need rebuilding. It is cleared in startFeed and flushed
	 * first in endFeed.
	 */
	private final EventModelParser.EventsToRebuildProvidersContainer eventsToRebuildProvidersContainer = new EventModelParser.EventsToRebuildProvidersContainer();

	/**
	 * A null manager is replaced by the default implementation. Its validator reads the current
	 * delegate when called and accepts an event only if that delegate parses name-data keys and
	 * the event was not flagged as missing name data.
	 */
	public EventListParser(EventListEntity model, EventHeap eventHeap, EventFilter eventFilter,
						   EventEntityFilter advancedEventFilter, MyGamesCacheParserDataManager myGamesCacheParserDataManager) {
		this.model = model;
		this.eventFilter = eventFilter == null ? EMPTY_EVENT_FILTER : eventFilter;
		this.namesData = new HashMap<String, String>();
        this.eventHeap = eventHeap;
		this.parsedEntityWithoutNamesData = new HashSet<EventListParserParsableEntity>();
		this.entitiesOutOfTimeLimit = new HashSet<EventListParserParsableEntity>();
		this.eventEntityFilter = advancedEventFilter == null ? EMPTY_ADVANCED_EVENT_FILTER : advancedEventFilter;

		if (myGamesCacheParserDataManager == null) {
			this.myGamesCacheParserDataManager = new MyGamesCacheParserDataManagerImpl(new MyGamesCacheParserDataManager.Validator() {
				@Override
				public boolean isValid(EventEntity event) {
					return parseDelegateObject.parseIndexesWithNamesData && !parsedEntityWithoutNamesData.contains(event);
				}
			});
		} else {
			this.myGamesCacheParserDataManager = myGamesCacheParserDataManager;
		}

	}

	/**
	 * Each call wraps this same parser in a new adapter. The detector treats a SPORT_ID value as
	 * unknown when Sports has no sport for its parsed integer, and only the SPORT_ID ident counts
	 * as a sport key.
	 */
	public SimpleParsable getSimpleParsable() {
		return new UnknownSportAwareParsable(new EventListParserSimpleParsable(this), new UnknownSportDetector() {
			@Override
			public boolean isUnknownSport(String value) {
				return Sports.getById(NumberUtils.parseIntSafe(value)) == null;
			}

			@Override
			public boolean isSportKey(String key) {
				ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
				if(parsedKey == null) return false;
				return parsedKey == ParsedKeys.SPORT_ID;
			}
		});
	}

	public EventListEntity getModel() {
		return this.model;
	}

	/**
	 * Built once on first call and cached.
	 */
	public FeedPartPreParser getFeedPartPreParser() {
		if (feedPartPreParser == null) {
			// When the pre-parser reports a key with an invalid value, the entity of the row being
			// parsed is queued for removal at the end of the feed. Nothing is queued if no
			// delegate is set.
			ReplacingFeedPartPreParser.InvalidKeyValueListener invalidKeyListener = new ReplacingFeedPartPreParser.InvalidKeyValueListener() {
				@Override
				public void notifyKeyWithInvalidValue(String value) {
					if (parseDelegateObject != null) {
						parsedEntityWithoutNamesData.add(parseDelegateObject.parsedObject);
					}
				}
			};
			// Values are replaced only in feeds that replace localized data. Inside a delegated
			// row the delegate decides per key, unless it does not parse name-data keys. For a
			// row's first pair the fillWithNameData flag of the ParsedKeys entry decides, and
			// unknown keys are never replaced.
			ReplacingFeedPartPreParser.KeyWithReplaceableValueRecognizer replaceableValueRecognizer = new ReplacingFeedPartPreParser.KeyWithReplaceableValueRecognizer() {
				@Override
				public boolean isKeyWithReplaceableValue(String key, Object feedsObject) {
					if (!((EventListFeeds) feedsObject).isReplaceLocalizedData()) {
						return false;
					}
					// SimpleParser pre-parses a pair before simpleParse counts its column.
					if (columnNumber + 1 != 1 && parseDelegateObject != null) {
						if (!parseDelegateObject.parseIndexesWithNamesData) {
							return false;
						}
						return parseDelegateObject.parsedObject.fillWithNameData(key);
					} else {
						ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
						if (parsedKey == null) {
							return false;
						}
						return parsedKey.fillWithNameData;
					}
				}
			};
			feedPartPreParser = new ReplacingFeedPartPreParser(ParsedKeys.NAME_DATA.getIdent(), invalidKeyListener, replaceableValueRecognizer);
		}
		return feedPartPreParser;
	}

	/**
	 * Resets per-feed state before any row is parsed. modelSport and parsedUpdatedEvent are not
	 * reset here.
	 */
	private void startFeed(Object feedsObject) {
		eventsToRebuildProvidersContainer.clear();
		EventListFeeds feeds = (EventListFeeds) feedsObject;
		this.parsedSportId = 0;

		this.parsedLeague = null;
		this.sportWithEventsData.clear();

		myGamesCacheParserDataManager.startFeed();

		this.parsedObjectContext[0] = feeds;
		this.parsedObjectContext[1] = eventModelParserConfig.build(model, eventHeap, eventsToRebuildProvidersContainer);
	}


	/**
	 * Runs in a set order. First it rebuilds the providers of events collected during the feed. It
	 * then passes the manager's updated events to MyGames before the manager's endFeed and removes
	 * flagged entities. Only feeds that create new entries swap in parsed data per sport and
	 * rebuild participants. rebuildDataProviders gets true when the feed only updates existing
	 * entries.
	 */
	private void endFeed(Object feedsObject) {
		eventsToRebuildProvidersContainer.rebuildProviders();
		EventListFeeds feeds = (EventListFeeds) feedsObject;
		MyGames.updateEvents(myGamesCacheParserDataManager.getUpdatedEvents(), model.getParsedData());
		myGamesCacheParserDataManager.endFeed();
		removeUselessEntities();
		model.notifyRemovedNoDuelEventParticipants();

		if (feeds.isCreatingNewEntries()) {
			model.swapParsedData(sportWithEventsData);
			model.buildParticipants();
		}
		model.rebuildDataProviders(!feeds.isCreatingNewEntries());
		modelSport = null;
	}

	/**
	 * Each set is logged, removed from the model with its own flag, and cleared, so entities are
	 * not removed again in the next feed. The log messages are built inside callbacks passed to
	 * Kocka.log.
	 */
	private void removeUselessEntities() {
		if (!parsedEntityWithoutNamesData.isEmpty()) {
			Kocka.log(Level.DEBUG, new LogCallback() {
				@Override
				public void onEnabled(LogManager logManager) {
					logManager.log("Entities without data found: " + parsedEntityWithoutNamesData.size());
				}
			});
			model.removeEntities(parsedEntityWithoutNamesData, false);
			parsedEntityWithoutNamesData.clear();
		}
		if (!entitiesOutOfTimeLimit.isEmpty()) {
			Kocka.log(Level.DEBUG, new LogCallback() {
				@Override
				public void onEnabled(LogManager logManager) {
					logManager.log("Entities out of time limit found: " + entitiesOutOfTimeLimit.size());
				}
			});
			model.removeEntities(entitiesOutOfTimeLimit, true);
			entitiesOutOfTimeLimit.clear();
		}
	}

	private void startRow(Object feedsObject) {
		columnNumber = 0;
	}

	/**
	 * The row text is read and the builder cleared before any processing, so the next row starts
	 * empty.
	 */
	private void endRow(Object feedsObject) {
		EventListFeeds feeds = (EventListFeeds) feedsObject;
		String parsedRow = parsedDataBuilder.getRow();
		String rowParsedData = parsedDataBuilder.getRowParsedData();
		parsedDataBuilder.clear();

		// For an event, the manager gets the raw row text. In a FULL feed an event rejected by the
		// entity filter is queued for removal, and the entity then ends its row.
		if (parseDelegateObject != null
				&& parseDelegateObject.parsedObject instanceof EventEntity) {
			EventEntity event = (EventEntity) parseDelegateObject.parsedObject;
			myGamesCacheParserDataManager.onEndRow(event, parsedRow, feeds);

			if (EventListFeeds.FULL.equals(feedsObject) && eventEntityFilter.skipEvent(event)) {
				entitiesOutOfTimeLimit.add(event);
			}
			parseDelegateObject.parsedObject.simpleParseEntityEndRow(parsedObjectContext);

		} else if (parsedLeague != null && parsedLeague.getParsedData() == null) {
			if (feeds != EventListFeeds.LEAGUE_EVENTS) {
				parsedLeague.setParsedData(parsedRow);
			}
			if (parseDelegateObject != null) {
				parseDelegateObject.parsedObject.simpleParseEntityEndRow(parsedObjectContext);
			}
			model.getTournamentTemplateOrNew(parsedLeague.getTemplateId()).addLeague(parsedLeague);
		}

		// Appended only when a sport is known. Rows before any valid SPORT_ID pair add nothing.
		if (feeds.isCreatingNewEntries()) {
			if (modelSport != null) {
				model.appendParsedData(modelSport, rowParsedData);
			}
		}
		parseDelegateObject = null;
	}

	/**
	 * True for each pair after the first once a delegate has been set. With no delegate, every
	 * pair of the row goes through the key switch.
	 */
	private boolean delegateParseToParsedObject() {
		return columnNumber != 1 && parseDelegateObject != null;
	}

	private void simpleParse(String ident, String value, Object feedsObject) {
		EventListFeeds feeds = (EventListFeeds) feedsObject;
		columnNumber++;

		boolean parsedSuccess = false;

		// If the delegate does not parse name-data keys and this key is one it fills with name
		// data, the pair is only recorded as unparsed.
		if (delegateParseToParsedObject()) {
			if (!parseDelegateObject.parseIndexesWithNamesData
					&& parseDelegateObject.parsedObject.fillWithNameData(ident)) {
				parsedDataBuilder.add(ident, value, false);
				return;
			}

			parseDelegateObject.parsedObject.simpleParseEntity(ident, value, parsedObjectContext);

		} else {
			// Keys not in ParsedKeys are recorded as unparsed and have no other effect.
			ParsedKeys parsedKey = ParsedKeys.getByIdent(ident);
			if (parsedKey == null) {
				parsedDataBuilder.add(ident, value, false);
				return;
			}

			switch (parsedKey) {
				case NO_DUEL_REMOVED_PARTICIPANTS:
					model.addRemovedNoDuelEventParticipant(value);
					break;
				case SPORT_ID:
					parsedSuccess = true;
					// An unparsable value keeps the previous sport id. modelSport becomes null for
					// ids that Sports does not know.
					parsedSportId = NumberUtils.parseIntSafe(value, parsedSportId);
					modelSport = Sports.getById(parsedSportId);
					if (feeds.isCreatingNewEntries()) {
						model.resetParsedData(modelSport);
					}
					break;
				case BOOKMAKER_ID:
					parsedSuccess = true;
					modelSport.getMainBookmaker().setBookmakerId(NumberUtils.parseIntSafe(value));
					break;
				case TYPE_BET:
					parsedSuccess = true;
					modelSport.getMainBookmaker().setBetType(NumberUtils.parseIntSafe(value));
					break;
				case HEADER:
					// League key is the sport id and value joined by ';', for example sport 1 with
					// value "x" gives "1;x". A league found in the heap is reused; it leaves name
					// filling to the delegate unless the feed replaces localized data. Feeds that
					// do not create entries only look up leagues already in the model.
					String leagueHeaderKey = parsedSportId + ";" + value;
					boolean delegateFillNameData = true;
					if (feeds.isCreatingNewEntries()) {
						parsedLeague = eventHeap.getLeague(leagueHeaderKey);
						if (parsedLeague != null) {
							delegateFillNameData = !feeds.isReplaceLocalizedData();
							model.addLeague(parsedLeague);
						} else {
							parsedLeague = model.getLeagueOrNew(leagueHeaderKey);
						}
					} else {
						parsedLeague = model.getLeague(leagueHeaderKey);
					}
					if (parsedLeague != null && modelSport != null) {
						parsedLeague.setSport(modelSport);
					}

					if (parsedLeague == null) {
						parseDelegateObject = null;
					} else {
						parseDelegateObject = new ParseDelegateObject(parsedLeague, delegateFillNameData);
					}
					break;
				case EVENT:
					// A filtered event id is recorded unparsed.
					if (eventFilter.skipEvent(value)) {
						parsedDataBuilder.add(ident, value, false);
						return;
					} else {
						EventEntity event = null;
						boolean delegateFillNameData2 = true;
						// Creating feeds reuse a heap event, or else create one under the current
						// league. No event is created while no league is known. Other feeds look
						// in the model first, then in the heap.
						if (feeds.isCreatingNewEntries()) {
							event = eventHeap.getEvent(value);
							if (event != null) {
								delegateFillNameData2 = !feeds.isReplaceLocalizedData();
								model.addEvent(event);
							} else if (parsedLeague != null) {
								event = model.getEventOrNew(value, parsedLeague, modelSport, eventHeap.getCricketSentenceProvider());
							}
						} else {
							event = model.getEvent(value);
							if (event == null) {
								event = eventHeap.getEvent(value);
							}
						}

						if (event == null) {
							parseDelegateObject = null;
						} else {
							parseDelegateObject = new ParseDelegateObject(event, delegateFillNameData2);
							if (parseDelegateObject.parsedObject instanceof EventEntity) {
								parseDelegateObject.parsedObject.simpleParseEntityStartRow(parsedObjectContext);
							}
						}
						// The sport is recorded even when no event was found.
						sportWithEventsData.add(modelSport);
					}
					break;
				case FEED_TYPE_MARK:
					break;
				case LAST_LAST_MATCH:
					// Two "home:away" scores separated by ';', for example "2:1;0:3" gives 2, 1, 0
					// and 3. A missing or malformed part keeps 10000000 for both of its numbers.
					String[] dataLastMatches = value.split(";");

					// for home team
					int homeLastMatchScoreHome = 10000000;
					int homeLastMatchScoreAway = 10000000;

					if (dataLastMatches.length >= 1) {
						String[] match = dataLastMatches[0].split(":");
						if (match.length == 2) {
							homeLastMatchScoreHome = NumberUtils.parseIntSafe(match[0], 10000000);
							homeLastMatchScoreAway = NumberUtils.parseIntSafe(match[1], 10000000);
						}
					}

					// for away team
					int awayLastMatchScoreHome = 10000000;
					int awayLastMatchScoreAway = 10000000;
					if (dataLastMatches.length >= 2) {
						String[] match = dataLastMatches[1].split(":");
						if (match.length == 2) {
							awayLastMatchScoreHome = NumberUtils.parseIntSafe(match[0], 10000000);
							awayLastMatchScoreAway = NumberUtils.parseIntSafe(match[1], 10000000);
						}
					}
					eventHeap.addEventsPlan(modelSport, new EventsPlan(
							homeLastMatchScoreHome, homeLastMatchScoreAway, awayLastMatchScoreHome, awayLastMatchScoreAway));
					// falls through to TOURNAMENT_STAGE_ID
				case TOURNAMENT_STAGE_ID:
					parsedSuccess = true;
					LeagueEntity leagueFind = model.getLeagueByTournamentStageId(value);
					if(leagueFind == null) {
						parseDelegateObject = null;
					} else {
						parseDelegateObject = new ParseDelegateObject(leagueFind, false);
					}
					break;
				case TOURNAMENT_STAGE_HAS_LIVE_TABLE:
					parsedSuccess = true;
					if(parseDelegateObject != null) {
						parseDelegateObject.parsedObject.simpleParseEntity(ident, value, parsedObjectContext);
					}
					break;
				case CRICKET_SENTENCE_PARTS:
				case CRICKET_SENTENCES:
					parsedSuccess = true;
					// Entries are separated by '|' and each is split at underscores into id and
					// text, so "5_abc|6_def" yields id 5 with "abc" and id 6 with "def".
					String[] splitSentences = value.split("\\|");
					for (String sentenceData : splitSentences) {
						String[] parts = sentenceData.split("_", -1);
						final int eventSentenceId = NumberUtils.parseIntSafe(parts[0]);
						if (parsedKey == ParsedKeys.CRICKET_SENTENCE_PARTS) {
							eventHeap.addCricketSentencePart(eventSentenceId, parts[1]);
						} else {
							eventHeap.addCricketSentence(eventSentenceId, parts[1]);
						}
					}
					break;
				case EVENT_WITH_UPDATED_START:
					// Ignored until a positive sport id has been parsed. The entry is stored in
					// the static map of EventListEntity, keyed by the event value.
					if (parsedSportId > 0) {
						parsedUpdatedEvent = new EventWithUpdatedStartTime(value, parsedSportId);
						EventListEntity.eventsWithUpdatedStartTime.put(value, parsedUpdatedEvent);
					}
					break;
				case EVENT_WITH_UPDATED_START_START_END_TIME:
					if (parsedUpdatedEvent == null) break;
					// Expects "start|end", for example "100|200" sets 100 and 200. Any other field
					// count leaves the entry unchanged.
					String[] timeParts = value.split("\\|", -1);
					if (timeParts.length != 2) break;
					parsedUpdatedEvent.startTime = NumberUtils.parseIntSafe(timeParts[0]);
					parsedUpdatedEvent.endTime = NumberUtils.parseIntSafe(timeParts[1]);
					break;
				case DATACORE_TRANSLATES:
					parsedSuccess = true;
					// Split only at the first '|', so "k|a|b" stores "a|b" under "k".
					String[] translates = value.split("\\|", 2);
					if (translates.length > 1) {
						NetTranslate.put(translates[0], translates[1]);
					}
					break;
				case NAME_DATA:
					parsedSuccess = true;
					String[] splitNameData = value.split("\\_", 2);
					if (splitNameData.length > 1) {
						namesData.put(splitNameData[0], splitNameData[1]);
					}
					break;
				case PARTICIPANTS:
					// Needs at least five '|'-separated fields: id, name, country name, image and
					// ';'-separated sport ids. Indexes 5 and 8 to 15 are optional, and indexes 6
					// and 7 are not read. A country id of -1 or an unparsable one is not set, and
					// unknown sport ids are skipped.
					String[] participantData = value.split("\\|");
					if (participantData.length > 4) {
						String participantId = participantData[0];

						ParticipantModel participant = eventHeap.getParticipant(participantId);

						ParticipantModel.Builder participantsBuilder = model.getParticipantsBuilder(participantId, participant);

						participantsBuilder.setName(participantData[1])
								.setCountryName(participantData[2])
								.setImage(participantData[3])
						;
						// Compared by identity with the MY_TEAMS constant.
						if (feedsObject == EventListFeeds.MY_TEAMS) {
							participantsBuilder.setMyTeamsImage(participantData[3]);
						}

						int countryId = -1;
						if (participantData.length > 5) {
							countryId = NumberUtils.parseIntSafe(participantData[5], -1);
						}
						if (countryId != -1) {
							participantsBuilder.setCountryId(countryId);
						}
						for (String aString : participantData[4].split(";")) {
							Sport sport = Sports.getById(NumberUtils.parseIntSafe(aString));
							if (sport != null) {
								participantsBuilder.addSport(sport);
							}
						}
						if (participantData.length > 8) {
							participantsBuilder.setNameFull(participantData[8]);
						}
						if (participantData.length > 9) {
							participantsBuilder.setRank(participantData[9]);
						}
						if (participantData.length > 10) {
							participantsBuilder.setBirthdayTime(NumberUtils.parseLongSafe(participantData[10], 0));
						}

						if (participantData.length > 11) {
							participantsBuilder.setParticipantTypeId(NumberUtils.parseIntSafe(participantData[11]));
						}

						if (participantData.length > 12) {
							participantsBuilder.setParentName(participantData[12]);
						}

						if (participantData.length > 13) {
							participantsBuilder.setTeamId(participantData[13]);
						}

						if (participantData.length > 14) {
							participantsBuilder.setTeamName(participantData[14]);
						}

						if (participantData.length > 15) {
							participantsBuilder.setTeamImage(participantData[15]);
						}
					}
					break;
				case FEED_PAGE_COUNT:
					parsedSuccess = true;
					this.model.setPageCount(NumberUtils.parseIntSafe(value));

					break;
				// Every current key has its own case, so this only marks keys added later as
				// parsed.
				default:
					parsedSuccess = true;
					break;
			}
		}

		// Delegated pairs and pairs whose case leaves parsedSuccess false, such as HEADER, EVENT
		// or PARTICIPANTS, are recorded as unparsed.
		parsedDataBuilder.add(ident, value, parsedSuccess);

	}

	/**
	 * Only a FEED_TYPE_MARK pair in a feed that allows switching can change the context. The value
	 * "repair" maps to REPAIR and "odds" to ODDS, and every other case returns null.
	 */
	private Object switchContext(String ident, String value, Object feedsObject) {
		ParsedKeys parsedKey = ParsedKeys.getByIdent(ident);
		if (parsedKey != ParsedKeys.FEED_TYPE_MARK) {
			return null;
		}

		if (feedsObject instanceof EventListFeeds && ((EventListFeeds) feedsObject).canSwitchParsedContext()) {
			if (value.equals("repair")) {
				return EventListFeeds.REPAIR;
			}
			if (value.equals("odds")) {
				return EventListFeeds.ODDS;
			}
		}
		return null;
	}

	public interface EventFilter {
		/**
		 * @return return true if event should not be parsed
		 */
		boolean skipEvent(String eventId);
	}

	/**
	 * Keys recognised in a row's first column. fillWithNameData is the flag the pre-parser's
	 * recognizer uses for first-column keys.
	 */
	private enum ParsedKeys implements IdentAble<String> {
		SPORT_ID("SA", false),
		HEADER("ZU", true),
		EVENT("AA", false),
		LAST_LAST_MATCH("FG", false),
		TYPE_BET("SB", true),
		BOOKMAKER_ID("SC", true),
		TOURNAMENT_STAGE_ID("ZC", false),
		TOURNAMENT_STAGE_HAS_LIVE_TABLE("ZO", false),
		CRICKET_SENTENCES("SH", false),
		CRICKET_SENTENCE_PARTS("SI", false),
		EVENT_WITH_UPDATED_START("QB", false),
		EVENT_WITH_UPDATED_START_START_END_TIME("QC", false),
		DATACORE_TRANSLATES("DT", false),
		NAME_DATA("LV", false),
		PARTICIPANTS("PR", false), FEED_TYPE_MARK("ST", false), FEED_PAGE_COUNT("PW", false), NO_DUEL_REMOVED_PARTICIPANTS("QD", false),
		;

		/**
		 * Lookup table built from all enum values, used by getByIdent.
		 */
		private static ParsedKeyByIdent<String, ParsedKeys> keysByIdent = new ParsedKeyByIdent<String, ParsedKeys>(values());
		private final String ident;
		private final boolean fillWithNameData;

		private ParsedKeys(String ident, boolean fillWithNameData) {
			this.ident = ident;
			this.fillWithNameData = fillWithNameData;
		}

		public static ParsedKeys getByIdent(String ident) {
			return keysByIdent.getKey(ident);
		}

		@Override
		public String getIdent() {
			return ident;
		}
	}

	/**
	 * fillWithNameData(key) tells both the pre-parser and simpleParse whether this entity fills
	 * the given key with name data.
	 */
	public interface EventListParserParsableEntity extends SimpleParser.SimpleParsableEntity {
		boolean fillWithNameData(String value);
	}

	/**
	 * Forwards each SimpleParsable callback unchanged to the parser's private methods.
	 */
	private static class EventListParserSimpleParsable implements SimpleParsable {
		private final EventListParser eventListParser;

		private EventListParserSimpleParsable(EventListParser eventListParser) {
			this.eventListParser = eventListParser;
		}

		@Override
		public void startFeed(Object context) {
			eventListParser.startFeed(context);
		}

		@Override
		public void endFeed(Object context) {
			eventListParser.endFeed(context);
		}

		@Override
		public void startRow(Object context) {
			eventListParser.startRow(context);
		}

		@Override
		public void endRow(Object context) {
			eventListParser.endRow(context);
		}

		@Override
		public void simpleParse(String ident, String dataDecoded, Object context) {
			eventListParser.simpleParse(ident, dataDecoded, context);
		}

		@Override
		public Object switchContext(String ident, String dataDecoded, Object context) {
			return eventListParser.switchContext(ident, dataDecoded, context);
		}
	}

	/**
	 * Pairs the row's entity with its name-data flag. When the flag is false, keys that the entity
	 * fills with name data are recorded but not parsed, and the default validator rejects the
	 * entity.
	 */
	private static class ParseDelegateObject {
		final EventListParserParsableEntity parsedObject;
		final boolean parseIndexesWithNamesData;

		private ParseDelegateObject(EventListParserParsableEntity parsedObject, boolean parseIndexesWithNamesData) {
			this.parsedObject = parsedObject;
			this.parseIndexesWithNamesData = parseIndexesWithNamesData;
		}
	}

}
