#!/usr/bin/env python3
"""Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine that keeps
what the app sends (users, sessions, settings) in memory and answers from it. The app's base URL (the string
resource api_base_url) points at it.

    python3 stubs/backend.py [port]     serves http://localhost:<port>/ (8470 by default) until stopped

Calls (all POST with a JSON body, as the app's Retrofit services send them; the session's access token comes
as `Authorization: Bearer <token>`):
    api/auth/v5/authByEmail              {email}: starts a log-in and mails a PIN and a link -> {state, polling_id};
                                         an e-mail without an account -> {state: TERMS} (it signs up first, in a
                                         country)
    api/auth/v5/signUpByEmail            {email, accept_terms, country_id}: starts a sign-up (the terms accepted)
                                         and mails a PIN and a link, as authByEmail -> {state, polling_id}
    api/auth/v5/authByRequestPin         {email, request_polling_id, request_pin} -> tokens
    api/auth/v5/authByRequestPollingId   {email, request_polling_id} -> tokens once the link was opened, else 202
    api/auth/v5/authByRequestToken       {request_token}: the token of the app's link in the mail -> tokens
    api/auth/v5/loginByDirectWebToAppLoginToken   {token}: a partner's log-in page's token -> tokens
    api/auth/v5/logout                   ends the session
    api/token/v1/refresh                 {refresh_token} -> new tokens; the old refresh token is spent
    api/app/v1/app_settings              the app's settings (among them the countries served, with a charity's
                                         terms and the privacy policy of each)
    api/app/v1/onStartup                 the user, the app settings and the user settings, in one answer; the
                                         user settings' popup names, once, a survey for the main screen: on the
                                         special reward last redeemed (USERREDEEMEDREWARDS) or expired unredeemed
                                         (USERHASEXPIREDREWARDS), or, for a user whose last order is older than
                                         BBM_DAYS, why they stopped (BBMSURVEY)
    api/app/v1/user_settings             the user's settings
    api/user/v2                          the user
    api/user/v2/update                   {name, email, ...}: updates the user, answers with the user
    api/user/v2/emailChangeRequest       {new_email}: mails a link to the new address (GET stub/confirmEmail/<id>
                                         is it), which changes the user's e-mail; until then the user settings
                                         say that a change is pending
    api/user/device/v1/setUserDevice     {device_id}: keeps the device among the user's devices
    api/app/v1/savePushToken             {push_token}: keeps the token that the user's pushes go to
    api/useronboarding/v1/save           {answers}: keeps the user's answers to the onboarding survey (GET
                                         stub/onboarding?email= tells them)
    api/userpointsofinterest/v1/save     {userPointsOfInterest: [{type, address}]}: keeps the addresses that the
                                         user gives in onboarding, one a type (GET stub/pointsOfInterest?email=)
    api/tracking/v1/events               {user_id, events}: keeps the events (GET stub/events lists them)
    api/tracking/v1/anonymousEvents      {events}: keeps them in the same list (the cookie consent's answer)
    api/widget/v1/getfavorites           the home-screen widget's favourites: the first three of the user's
    api/item/v9/favorites                {origin, paging: {page, size}}: that page of the user's favourite Surprise
                                         Bags (in the order they were marked, each with its reminder and its
                                         distance from the origin); no recent orders, as the stand-in keeps none
    api/user/favorite/v1/<item id>/update                     {is_favorite}: marks the Surprise Bag (or flash
                                         sale) as a favourite of the user's or takes the mark off (and its reminder)
    api/user/favorite/v1/<item id>/createOneTimeNotification  turns on a favourite's one-time reminder
    api/user/favorite/v1/<item id>/unsubscribeNotification    turns it off
    api/user/v1/getPushNotificationSettings      the user's push notification settings
    api/user/v1/updatePushNotificationSettings   {push_notification_settings}: keeps them, answers with them
    api/gdpr/v1/<user id>/exportUserData {email}: mails the user's data to that address, or to the account's
    api/gdpr/v1/<user id>/deleteUser     {email}: deletes the user and ends their sessions
    api/store/v4/<store id>              {origin: {latitude, longitude}}: the store, with its distance in km and
                                         its Surprise Bags, catering offers and flash sales
    api/user/c2c-referral/v1/details     the user's referral code (made at the first ask, then kept) and invite link,
                                         and what a referral gives (REFERRAL_REWARD for REFERRAL_REWARD_DAYS days)
    api/user/impact/v2/moneySaved        the money that the user's collected orders saved (their value less their
                                         price), in all and by month of collection
    api/user/impact/v2/co2eSaved         the CO2e that they saved: CO2E_PER_ITEM_KG a Surprise Bag or parcel item
    api/user/v1/badges                   the badges of BADGES, each earned once the user collected its number of
                                         items (achieved_at_utc: when), else in progress towards it
                                         from the origin
    api/item/v9                          {origin, radius, filter, page, page_size}: the Surprise Bags in STORE_ITEMS
                                         within radius km of the origin (any distance without one) whose name holds
                                         the filter's search phrase, nearest first, each with its distance and
                                         whether it is among the user's favourites; the page asked for (from 1)
    api/item/v9/<item id>                {origin}: that Surprise Bag, with its distance from the origin and whether
                                         it is among the user's favourites (and its reminder on), or that parcel item, catering offer or flash sale
                                         (a Surprise Bag, catering offer or flash sale with the average of its
                                         buyers' overall ratings, where they rated any)
    api/item/v9/<item id>/getExtendedPriceSpecifications   {item_count}: the item's price for each quantity up
                                         to item_count that can be had, and how many can be had; while the user
                                         has active vouchers, the prices with their amount taken off (its lines)
                                         and without, and the amount (total_voucher_amount_available)
    api/itemmap/v1/clusters              {bounding_box: {top_left, bottom_right}, filter}: the Surprise Bags in
                                         STORE_ITEMS whose store lies in the box (and whose name holds the
                                         filter's search phrase), by place
    api/location/v1/search               {query}: the places of PLACES and the stores' streets whose name holds the
                                         query (any case) -> {locations: [{name, location}]}; none for an empty query
    api/manufactureritem/basket/v1       {country_id, basket_items: [{item_id, quantity}]}: the basket priced
                                         from the parcel items' prices, quantities held to what is available
                                         (warnings OVER_LIMIT, SOLD_OUT), each row with its items' worth; the
                                         total is the subtotal (delivery is priced apart); checkout from
                                         BASKET_MINIMUM, free delivery from BASKET_FREE_DELIVERY; the user's
                                         basket is kept
    api/manufactureritem/basket/v1/priceSpecifications   {country_id, basket_items}: a line for each item
                                         that can be had, its quantity and total; SOLD_OUT when none can be had;
                                         with the user's vouchers taken off the lines and without, and their amount
    api/manufactureritem/v2/             {search_query}: the parcel feed, for a user whose country is among
                                         PARCEL_COUNTRIES (the user data's show_manufacturer_items): the category
                                         carousel (a category a titled group) and the story card (PARCEL_STORY),
                                         then one group of the PARCEL_ITEMS whose name holds the query, each an
                                         ITEM element, and the counts of those available and sold out
    api/manufactureritem/v2/recommendation/   {recently_purchases_item_id}: the parcel item recommended after
                                         buying that one (the first other one left), for a user in PARCEL_COUNTRIES
    api/manufactureritem/v2/basket/recommendation/   {exclude_from_recommendation_item_ids}: likewise, the parcel
                                         item recommended beside a basket (the first one left that it lacks)
    api/user/v2/getAddresses             {country_id}: the user's saved delivery addresses in that country
                                         -> {addresses, address_field_requirements} (none: the app's own apply)
    api/user/v2/updateAddress            {address}: checks a delivery address (name, street, city and postal code
                                         given, a postal code of the country's form, ADDRESS_POSTAL_CODES) and saves
                                         it with the user -> {address_id}, or {violations: [{field, severity
                                         INVALID, reason}]}
    api/user/v2/getDeliveryInfo          {item_id}: -> {default_delivery_address}: the address that the user saved
                                         last, or none
    api/order/v8/getDeliveryOptions, api/order/v8/getBasketDeliveryOptions   {user_address_id, ...}: home
                                         delivery to that saved address and the pick-up points of its city
                                         (PICKUP_POINTS), the one that the user chose preselected, else home delivery
                                         (the user settings' show_delivery_options: a user in PARCEL_COUNTRIES)
    api/order/v8/selectDeliveryOption    {delivery_option_id}: the user's choice of a delivery option -> {}; the
                                         one chosen already is refused (409 ALREADY_SELECTED)
    api/store/v1/hidden/unlock           {unlock_code}: unlocks the hidden store of that code for the user
                                         -> {state: OK, ALREADY_UNLOCKED or CODE_INVALID}
    api/store/v1/hidden/remove           {store_id}: hides that store from the user again -> {state: OK}
    api/store/v1/hidden                  the Surprise Bags of the hidden stores that the user unlocked -> {items}
    api/voucher/v4/add                   {activation_code, device_id}: adds the voucher of that code -> {state, type, voucher}
    api/voucher/v4/active                the user's active vouchers -> {vouchers}
    api/voucher/v4/used                  the user's used and expired vouchers -> {vouchers}
    api/voucher/v4/<voucher id>          one of the user's vouchers -> {voucher, voucher_usage_details}
    api/discover/v1                      {origin, supported_buckets}: the discover feed's buckets that the app
                                         draws: the Surprise Bags near the origin, nearest first, and a header
                                         when they are sold out or none is near, and the flash sales of the
                                         stores near (FLASH_SALE_ITEMS), the parcel shop's banner for a user
                                         in PARCEL_COUNTRIES (PARCEL_BANNER_BUCKET), then the recipe
                                         generator's promotion (RECIPE_GENERATOR_BUCKET); before them all,
                                         a banner that asks for the rating of the last order collected and not
                                         rated (RATE_ORDER, its rating_order) -> {mobile_buckets}
    api/discover/v1/bucket               {origin, paging, bucket: {filler_type}}: one bucket of the feed in full
                                         ("see all"), a page of it -> {mobile_bucket}; filler type FLASH_SALES:
                                         the flash sales near, those still to be had first
    api/user/rewards/v2                  the special rewards that stores gave the user
    api/user/rewards/v2/<reward id>/redeem   uses a claimed reward in the store -> the reward, REDEEMED
    api/support/v2/uploading/files        multipart, a part a photo for support: keeps each -> {urls}; the mail of the
                                         message that names them (picture_ids) lists their file names
    api/support/v2/consumer               {order_id, message, picture_ids}: the message goes to support's mail in the
                                         outbox; about a paid order of the user's, neither cancelled nor refunded,
                                         support offers a refund -> {refunding_uuid, refund_options}, else {}
    api/support/v2/consumer/refund/choice    {refunding_uuid, refund_type}: takes one of the refund options that
                                         support offered -> {state: AUTO_REFUNDED, or AUTO_REFUND_REFUSED}
    api/paymentMethod/v2                 the cards that the user saved with a payment provider
    api/paymentMethod/v2/savedpaymentmethod/delete   {payment_provider, provider_token}: forgets that card
                                         -> {result: OK}, or 404 CARD_NOT_FOUND
    api/charity/v1/support               {message, email, order_id}: the message goes to support's mail in the
                                         outbox, answered to the e-mail given or the account's
    api/charity/v1/orders/history        {paging}: the charity's orders by month of purchase, the latest first
    api/charity/userdetails/v1/update    {push_notifications, sms_notifications, phone_prefix, phone_number,
                                         emails}: the charity user's notification settings, kept; the user's
                                         details give them back (notification_settings)
    api/charity/v3/home                  the charity's home: its name, its partner stores, the stores of its orders
                                         to collect (charity_items), those orders with their changes, and its other
                                         orders (the history), the latest first
    api/support/v1/business              {message, subject, reason}: a message to support from a user about a
                                         store (a store recommended to it) goes to support's mail in the outbox
    api/app/v2/<locale>/myStoreOnboardingUrl   the store sign-up page in that language -> {url} (a page of this
                                         stand-in's address that it doesn't serve: the page is the web view's)
    api/order/v8/<order id>              the order (its buyer's, or the friend's who accepted its invitation)
    api/order/v8/                        {paging: {page, size}}: the user's orders by month, newest first
    api/order/v8/active                  the user's orders still to collect or receive
    api/order/v8/<order id>/cancel       cancels an order not yet collected, until its cancel_until (its window's end)
                                         -> {state: SUCCESS, ALREADY_CANCELLED or CANCEL_DEADLINE_EXCEEDED}
    api/order/v8/<order id>/redeem       collects a Surprise Bag within its pick-up window (the friend's who
                                         accepted its invitation, else the buyer's)
                                         -> {state: SUCCESS, ALREADY_REDEEMED, NOT_REDEEMABLE or OUTSIDE_REDEEM_PERIOD};
                                         a charity's order, by a user of that charity, while it is to collect
    api/order/v8/create/<item id>        {item_count, checkout_reference}: reserves that many of the item, unpaid
                                         (CANDIDATE; a store's item with its pick-up window)
                                         -> {state: SUCCESS, order}, or SOLD_OUT or INSUFFICIENT_STOCK
    api/order/v8/createMultipleItemsOrder   {items: [{item_id, quantity}], checkout_reference}: reserves a basket's
                                         parcel items as one unpaid order (CANDIDATE, with its order_items)
                                         -> {state: SUCCESS, order}, or SOLD_OUT or INSUFFICIENT_STOCK
    api/order/v8/<order id>/abort        gives up a reserved order before it is paid
                                         -> {state: SUCCESS, ALREADY_ABORTED or CANNOT_ABORT_PAID_ORDER}
    api/order/v8/<order id>/pay          {authorizations}: the reserved order paid (ACTIVE) -> {payments: []}
    api/paymentMethod/v2/item/<item id>  {supported_types}: the ways to pay for the item among those supported (the
                                         user's saved cards, a card, PayPal, a voucher while the user has one, and
                                         one not offered yet, FAKE_DOOR) -> {state, payment_methods}
    api/paymentMethod/v2/basket          {supported_types, country_code}: likewise, the ways to pay for a basket
    api/order/v8/<order id>/rateOrder    {overall: {rating, comment}, ...}: rates a collected or delivered order, once,
                                         kept as sent (rating)
    api/order/v8/<order id>/rate, api/manufacturer/order/<order id>/rate   {quantity, nps, ...}: likewise
    api/invitation/v1/order/<order id>/createOrEnable   the buyer shares an active Surprise Bag order: its
                                         invitation, made or made pending again -> {id, external_id, state, order_id}
    api/invitation/v1/order/<order id>   the order's invitation
    api/invitation/v1/order/fromLink/<external id>   the invitation of a shared link, with its order's outline
    api/invitation/v1/<external id>/accept   another user takes a pending invitation: the order is theirs to
                                         collect (COLLECTION_DELEGATED for the buyer)
    api/invitation/v1/<id>/disable       the buyer withdraws a pending invitation
    api/invitation/v1/<id>/regret        the friend gives an accepted invitation back (pending again)
    api/invitation/v1/order/getOrder/<id>    the order of an invitation, for the friend who accepted it
    api/invitation/v1/<id>               the invitation as it stands now (its buyer's or friend's), which the order
                                         screen polls
    api/recipe/v3/tags                   the tags that the recipe generator offers -> [{text}]
    api/recipe/v3/uploadPictures         multipart, a part a picture: keeps each -> {urls}; the ingredient that a
                                         picture shows is read from its file name (red_pepper-2.jpg: red pepper), as this
                                         stand-in can't look at a picture
    api/recipe/v3/async/recipeGenerator/start     {fileUrls, tags}: starts a generation from the user's pictures -> {id};
                                         refused (429 RATE_LIMIT_EXCEEDED) once the user started RECIPE_GENERATION_LIMIT
                                         generations that day
    api/recipe/v3/currentStatus          whether the user may start another generation today -> {status}: OK or
                                         RATE_LIMIT_EXCEEDED
    api/recipe/v3/async/recipeGenerator/polling   {id}: IN_PROGRESS with pollingIntervalMilliseconds at the first
                                         poll; then COMPLETED with the ingredients found and the ids of the recipes
                                         made from them (one a tag asked for, else one), or NO_RECIPE where no
                                         picture named an ingredient
    api/recipe/v3/listFullRecipes        every recipe generated for the user -> {recipes}, each isSelected while saved
    api/recipe/v3/listBriefRecipes       the user's saved recipes -> {recipes}
    api/recipe/v3/saveRecipe             {recipeId, isSelected}: saves the user's recipe or takes it off -> {recipe}
An order is made as a purchase would make it (payment can't be had here): POST stub/orders {item_id, quantity}
with the buyer's session, a Surprise Bag of STORE_ITEMS (picked up from now for two hours, unless pickup_start
and pickup_end are given) or a parcel item of PARCEL_ITEMS (to be delivered: ACTIVE, or DELIVERED with
delivered: true); the items left stay as they are, which the other calls' answers rest on.
The stores, Surprise Bags, parcel items and catering offers that it serves are the few in STORES, STORE_ITEMS,
PARCEL_ITEMS and CATERING_ITEMS.
A hidden store and its code are made as a store would hand the code out: POST stub/hiddenStores
{unlock_code, store_id}. A voucher and its code likewise: POST stub/voucherCodes {code, voucher, type} (valid from then for 90 days
unless the voucher says otherwise). The app settings
are set as an operator would set them: POST stub/appSettings {minimum_app_version, ...} answers them changed. A
store gives a user a special reward: POST stub/specialRewards {email, reward}. A store's loyalty programme gives a user its card
(each order collected from then on a stamp): POST stub/loyaltyCard {email, max_points, voucher_value, expiry_date}. A store stops selling a Surprise Bag
before its pickup ends: POST stub/salesEnd {item_id, minutes} (no minutes: at its pickup's end again). Support offers refund options for an
order: POST stub/refundOffers {refunding_uuid, refund_options}. A card that
the user saves at a payment provider (which can't be had here): POST stub/savedPaymentMethods {method}, in a session.
A store that the user signs up on the store sign-up page (which this stand-in doesn't serve) is the user's store:
POST stub/myStore {url}, in a session, gives its page as the user's my_store_url and the user settings' one.
The mail that a real backend sends is kept in an outbox instead: GET stub/outbox?email=... lists it, and
GET stub/approve/<polling_id> is the link in it; the mail also holds the app's link
(exampleapp://login/accept?user_id=...&token=..., the user's id empty before the first log-in), whose token logs in
once. A partner's log-in page hands the app a web-to-app token: POST stub/webToAppTokens {email} makes one. STUB_TOKEN_TTL (seconds, default 3600) sets the access tokens'
lifetime.
"""
import calendar
import email.parser
import email.policy
import json
import math
import os
import re
import secrets
import sys
import threading
import time
import uuid
from datetime import date, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

TOKEN_TTL = int(os.environ.get('STUB_TOKEN_TTL', '3600'))

lock = threading.Lock()
users = {}          # user id -> user
user_ids = {}       # e-mail -> user id
access_tokens = {}  # access token -> (user id, expiry time)
refresh_tokens = {}  # refresh token -> user id
pending = {}        # polling id -> {email, pin, approved, token}
web_tokens = {}     # web-to-app token -> e-mail
signups = {}        # e-mail -> the country of a sign-up not yet confirmed
outbox = []         # mails sent: {to, subject, body}
events = []         # tracking events received, each with the user id it came with
devices = {}        # user id -> the user's device ids
push_tokens = {}    # user id -> the token that the user's pushes go to
onboarding_answers = {}  # user id -> the user's answers to the onboarding survey
points_of_interest = {}  # user id -> {type: address} given in onboarding
push_settings = {}  # user id -> the user's push notification settings
favourites = {}     # user id -> the ids of the user's favourite Surprise Bags, in the order they were marked
reminders = {}      # user id -> the ids of the favourites whose one-time reminder is on
hidden_codes = {}   # unlock code -> the hidden store that it unlocks
unlocked = {}       # user id -> the hidden stores that the user unlocked
voucher_codes = {}  # voucher code -> the voucher that it adds
voucher_code_types = {}  # voucher code -> the kind of voucher that it adds (USER_REFERRAL for a friend's invite)
vouchers = {}       # user id -> the user's vouchers
baskets = {}        # user id -> the user's basket as last priced
referral_codes = {}  # user id -> the user's referral code
orders = {}         # order id -> the order, with its buyer's id under 'buyer'
invitations = {}    # invitation id -> {id, external_id, state, order_id, friend (the user id who accepted it)}
special_rewards = {}  # user id -> the special rewards that stores gave the user
loyalty_cards = {}  # user id -> the loyalty card that a store's programme gave the user, and since when it stamps
popups_answered = set()  # (user id, reward id, or 'BBM') of the popups that a start has answered
refund_offers = {}  # refunding uuid -> the refund options that support offered for an order
email_changes = {}  # change id -> (user id, the new e-mail), until the link mailed for it is opened
saved_cards = {}    # user id -> the cards that the user saved with a payment provider
pictures = {}       # picture URL -> {user, ingredient}: the recipe generator's uploads
generations = {}    # generation id -> {user, request, polls, and once done: ingredients, recipes (their ids)}
recipes = {}        # recipe id -> {user, recipe}
RECIPE_TAGS = ['Vegetarian', 'Quick', 'Soup', 'Salad']
RECIPE_GENERATION_LIMIT = 3   # the generations that a user may start a day
charities = {}      # charity id -> {charity_name, store_ids}: a charity as its partner registry makes it
charity_of = {}     # user id -> the id of the charity that the user collects for (verified by its id)
charity_orders = {}  # order id -> {charity_id, order, changes}: the orders that stores gave to charities
schedules = {}      # charity id -> {usual_schedule, divergence_days}: the charity's usual pickup days
charity_items = {}  # item id -> the item that a store gave to a charity with an order (its item page)
sales_ends = {}     # Surprise Bag id -> the time that its store stops selling it, before its pickup ends
profile_states = {}  # (user id, card type) -> the state that the user moved the profile card to
voucher_tooltips_seen = {}  # user id -> how many vouchers the user had when the profile's new-voucher tooltip was last shown
base_url = 'http://localhost:8470/'  # where this stand-in answers (main sets it)
app_settings = {'country_iso_code': 'GB', 'currency_code': 'GBP', 'minimum_app_version': '0',
                'countries': [{'iso_code': iso, 'display_name': name,
                               'charity_terms_url': 'https://example.org/%s/charity-terms' % iso.lower(),
                               'privacy_url': 'https://example.org/%s/privacy' % iso.lower()}
                              for iso, name in (('GB', 'United Kingdom'), ('DK', 'Denmark'))]}
STORES = {
    '1001': {'store_id': '1001', 'store_name': 'Corner Bakery', 'branch': 'Camden', 'store_time_zone': 'Europe/London',
             'description': 'Bread and pastries baked each morning.',
             'store_location': {'address': {'address_line': '12 Camden High St', 'city': 'London',
                                            'postal_code': 'NW1 0JH'},
                                'location': {'latitude': 51.5362, 'longitude': -0.1403}}},
    '1002': {'store_id': '1002', 'store_name': 'Green Grocer', 'branch': 'Islington', 'store_time_zone': 'Europe/London',
             'description': 'Fruit and vegetables.',
             'store_location': {'address': {'address_line': '5 Upper St', 'city': 'London', 'postal_code': 'N1 0PQ'},
                                'location': {'latitude': 51.5386, 'longitude': -0.1030}}},
}
# parcel item id -> its name, price and value (in pence) and how many are left
PARCEL_ITEMS = {
    '2001': {'item_name': 'Snack box', 'price': 599, 'value': 1800, 'available': 5},
    '2002': {'item_name': 'Tea parcel', 'price': 899, 'value': 2400, 'available': 2},
    '2003': {'item_name': 'Pasta parcel', 'price': 1099, 'value': 3000, 'available': 0},
}
# Surprise Bag id -> its store, name, price and value (in pence) and how many are left: the items on the map
STORE_ITEMS = {
    '3001': {'store_id': '1001', 'item_name': 'Bakery bag', 'price': 399, 'value': 1200, 'available': 3},
    '3002': {'store_id': '1002', 'item_name': 'Fruit and vegetable bag', 'price': 350, 'value': 1050, 'available': 0},
}
PARCEL_COUNTRIES = {'GB'}     # the countries that parcels are sent to
PARCEL_DELIVERY = '2-4 working days'   # how long a parcel takes to arrive (a parcel item's estimated delivery)
REFUND_BANK_DAYS = 5          # how many days a cancelled order's refund takes to reach the buyer's bank
PARCEL_SHOP = {'store_id': '2000', 'store_name': 'Parcel shop',   # the store that parcels ship from, in PARCEL_COUNTRIES
               'store_location': {'address': {'country': {'iso_code': 'GB', 'name': 'United Kingdom'}}}}
ADDRESS_POSTAL_CODES = {'GB': r'[A-Za-z]{1,2}[0-9][A-Za-z0-9]? ?[0-9][A-Za-z]{2}'}   # a country's postal code form
PHONE_COUNTRY_CODES = {'GB': '44', 'DK': '45'}   # a served country's dialling code (the user settings' suggestion)
PARCEL_STORY = 'Meet the makers who save food with us'   # the parcel feed's story card, before its items
BASKET_ITEMS_LIMIT = 10       # the most parcel items a basket holds (the user settings' limit)
# catering offer id -> its store, name, price and value (in pence) and how many are left: shown on their item page
CATERING_ITEMS = {
    '4001': {'store_id': '1001', 'item_name': 'Party platter', 'price': 1500, 'value': 4500, 'available': 2},
}
# flash sale id -> its store, name, price and value (in pence) and how many are left: the discover feed's flash
# sales bucket and its list
FLASH_SALE_ITEMS = {
    '5001': {'store_id': '1001', 'item_name': 'Bread crates', 'price': 250, 'value': 900, 'available': 4},
    '5002': {'store_id': '1002', 'item_name': 'Apple boxes', 'price': 300, 'value': 1100, 'available': 0},
}
BASKET_MINIMUM = 1500         # pence: a basket checks out from this subtotal
BASKET_FREE_DELIVERY = 3000   # pence: delivery is free from this subtotal
DISCOVER_RADIUS_KM = 30       # the discover feed shows the Surprise Bags of the stores this near the origin
CO2E_PER_ITEM_KG = 2.5        # the CO2e that an item collected saves, as the impact screens count it
BADGES = [('first-rescue', 'First rescue', 1), ('five-rescues', 'Five rescues', 5)]  # id, name, items to collect
REFERRAL_REWARD = 300         # pence: what a friend's referral gives each of the two
REFERRAL_REWARD_DAYS = 30     # the days that a referral's reward can be used in
BBM_DAYS = 60                 # a user who ordered last this many days ago is asked why (the main screen's popup)


class Failure(Exception):
    def __init__(self, status, code):
        super().__init__(code)
        self.status, self.code = status, code


def issue_tokens(user_id):
    access, refresh = secrets.token_urlsafe(24), secrets.token_urlsafe(32)
    access_tokens[access] = (user_id, time.time() + TOKEN_TTL)
    refresh_tokens[refresh] = user_id
    return {'access_token': access, 'refresh_token': refresh, 'access_token_ttl_seconds': TOKEN_TTL}


def log_in(email):
    user_id = user_ids.get(email)
    if user_id is None:
        user_id = str(len(users) + 1)
        user_ids[email] = user_id
        users[user_id] = {'user_id': user_id, 'email': email, 'name': email.split('@')[0],
                          'country_id': signups.pop(email, None),
                          'settings': {'newsletter_opt_in': False, 'push_notifications_opt_in': False,
                                       'use_manufacturer_basket_flow': True, 'manufacturer_basket_items_limit': BASKET_ITEMS_LIMIT}}
    return issue_tokens(user_id)


def auth_by_email(body, user_id):
    email = body.get('email') or ''
    if '@' not in email:
        raise Failure(400, 'INVALID_EMAIL')
    if email not in user_ids and email not in signups:
        return {'state': 'TERMS'}
    polling_id = str(uuid.uuid4())
    pin = '%05d' % secrets.randbelow(100000)
    token = secrets.token_urlsafe(16)
    pending[polling_id] = {'email': email, 'pin': pin, 'approved': False, 'token': token}
    outbox.append({'to': email, 'subject': 'Your log-in code',
                   'body': 'Your code is %s. Or open stub/approve/%s\nOr, in the app: '
                           'exampleapp://login/accept?user_id=%s&token=%s'
                           % (pin, polling_id, user_ids.get(email, ''), token)})
    return {'state': 'WAIT', 'polling_id': polling_id}


def sign_up_by_email(body, user_id):
    if not body.get('accept_terms'):
        raise Failure(400, 'TERMS_NOT_ACCEPTED')
    signups[body.get('email')] = body.get('country_id')
    return auth_by_email(body, user_id)


def auth_by_pin(body, user_id):
    request = pending.get(body.get('request_polling_id'))
    if not request or request['email'] != body.get('email') or request['pin'] != body.get('request_pin'):
        raise Failure(400, 'WRONG_PIN')
    del pending[body['request_polling_id']]
    return log_in(request['email'])


def auth_by_polling_id(body, user_id):
    request = pending.get(body.get('request_polling_id'))
    if not request or request['email'] != body.get('email'):
        raise Failure(400, 'UNKNOWN_POLLING_ID')
    if not request['approved']:
        return None  # 202: not yet
    del pending[body['request_polling_id']]
    return log_in(request['email'])


def auth_by_token(body, user_id):
    polling_id = next((p for p, r in pending.items() if r['token'] == body.get('request_token')), None)
    if polling_id is None:
        raise Failure(400, 'INVALID_REQUEST_TOKEN')
    return log_in(pending.pop(polling_id)['email'])


def web_to_app_token(body, user_id):
    token = secrets.token_urlsafe(16)
    web_tokens[token] = body['email']
    return {'token': token}


def log_in_by_web_token(body, user_id):
    email = web_tokens.pop(body.get('token'), None)
    if email is None:
        raise Failure(400, 'INVALID_TOKEN')
    return log_in(email)


def refresh(body, user_id):
    user_id = refresh_tokens.pop(body.get('refresh_token'), None)
    if user_id is None:
        raise Failure(401, 'INVALID_REFRESH_TOKEN')
    return issue_tokens(user_id)


def logout(body, user_id):
    for token in [t for t, (uid, _) in access_tokens.items() if uid == user_id]:
        del access_tokens[token]
    for token in [t for t, uid in refresh_tokens.items() if uid == user_id]:
        del refresh_tokens[token]
    return {}


def public_user(user_id):
    user = {k: v for k, v in users[user_id].items() if k != 'settings'}
    if user_id in charity_of:
        user.update(user_type='CHARITY_USER', charity_user_details=charity_details(body=None, user_id=user_id))
    return dict(user, show_manufacturer_items=user.get('country_id') in PARCEL_COUNTRIES, user_badge_details=badge_details(user_id))


def user_settings(user_id):
    """The user's settings; a user whom parcels are sent to is shown their delivery options; the dialling code of the
    user's country is suggested for a phone number."""
    return dict(users[user_id]['settings'], show_delivery_options=users[user_id].get('country_id') in PARCEL_COUNTRIES,
                phone_country_code_suggestion=PHONE_COUNTRY_CODES.get(users[user_id].get('country_id') or 'GB'))


def startup(body, user_id):
    return {'user': public_user(user_id), 'app_settings': app_settings,
            'user_settings': dict(user_settings(user_id), popup=pending_popup(user_id))}


def pending_popup(user_id):
    """The main screen's popup, answered once: a survey on a special reward redeemed or expired unredeemed, else on
    the user's orders stopping."""
    now = iso_time(time.time())
    for reward in reversed(special_rewards.get(user_id, [])):
        expired = reward['status'] != 'REDEEMED' and (reward.get('expiration_date') or now) < now
        if (reward['status'] == 'REDEEMED' or expired) and (user_id, reward['reward_id']) not in popups_answered:
            popups_answered.add((user_id, reward['reward_id']))
            return {'type': 'USERHASEXPIREDREWARDS' if expired else 'USERREDEEMEDREWARDS',
                    'store_name': reward.get('store_name'), 'discount_percentage': reward.get('discount_percentage'),
                    'date_utc': reward.get('expiration_date') if expired else reward.get('redeem_date')}
    bought = [o['time_of_purchase'] for o in orders.values() if o['buyer'] == user_id]
    if bought and max(bought) < iso_time(time.time() - BBM_DAYS * 86400) and (user_id, 'BBM') not in popups_answered:
        popups_answered.add((user_id, 'BBM'))
        return {'type': 'BBMSURVEY'}
    return None


def update_user(body, user_id):
    user = users[user_id]
    for key, value in body.items():
        if key not in ('user_id', 'settings'):
            user[key] = value
    user_ids.clear()
    user_ids.update({u['email']: uid for uid, u in users.items()})
    return public_user(user_id)


def request_email_change(body, user_id):
    new_email = (body.get('new_email') or '').strip()
    if '@' not in new_email:
        raise Failure(400, 'INVALID_EMAIL')
    if new_email in user_ids:
        raise Failure(409, 'EMAIL_ALREADY_IN_USE')
    change_id = uuid.uuid4().hex
    email_changes[change_id] = (user_id, new_email)
    users[user_id]['settings']['has_active_email_change_request'] = True
    outbox.append({'to': new_email, 'subject': 'Confirm your new e-mail address',
                   'body': 'Open %sstub/confirmEmail/%s to make it your account\'s address.' % (base_url, change_id)})
    return {}


def confirm_email_change(change_id):
    user_id, new_email = email_changes.pop(change_id)
    users[user_id]['email'] = new_email
    users[user_id]['settings']['has_active_email_change_request'] = False
    user_ids.clear()
    user_ids.update({u['email']: uid for uid, u in users.items()})


def set_user_device(body, user_id):
    device_id = body.get('device_id')
    if not device_id:
        raise Failure(400, 'MISSING_DEVICE_ID')
    if device_id not in devices.setdefault(user_id, []):
        devices[user_id].append(device_id)
    return {}


def save_onboarding_survey(body, user_id):
    onboarding_answers[user_id] = list(body.get('answers') or [])
    return {}


def save_points_of_interest(body, user_id):
    for point in body.get('userPointsOfInterest') or []:
        points_of_interest.setdefault(user_id, {})[point['type']] = point['address']
    return {}


def save_push_token(body, user_id):
    if not body.get('push_token'):
        raise Failure(400, 'MISSING_PUSH_TOKEN')
    push_tokens[user_id] = body['push_token']
    return {}


def track_events(body, user_id):
    events.extend(dict(event, user_id=user_id) for event in body.get('events') or [])
    return {}


def favourite_widget(body, user_id):
    ids = [i for i in favourites.get(user_id, []) if i in STORE_ITEMS]  # a flash sale marked is no Surprise Bag
    items = [{'item_id': item_id, 'display_name': magic_bag(item_id, STORE_ITEMS[item_id])['display_name'],
              'store_name': STORES[STORE_ITEMS[item_id]['store_id']]['store_name'],
              'item_name': STORE_ITEMS[item_id]['item_name'],
              'branch_name': STORES[STORE_ITEMS[item_id]['store_id']]['branch']} for item_id in ids[:3]]
    return {'current_time': time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime()),
            'items': items, 'no_of_favourites': len(ids)}


def favourite_items(body, user_id):
    """A page of the user's favourite Surprise Bags, as the favourites tab asks for them."""
    ids = [i for i in favourites.get(user_id, []) if i in STORE_ITEMS]
    paging = body.get('paging') or {}
    page, size = int(paging.get('page', 0)), max(int(paging.get('size', 20)), 1)
    origin = body.get('origin') or {}
    items = [dict(magic_bag(item_id, STORE_ITEMS[item_id]), favorite=True,
                  subscribed_to_notification=item_id in reminders.get(user_id, set()),
                  distance=round(distance_km(origin, STORES[STORE_ITEMS[item_id]['store_id']]['store_location']['location']), 2))
             for item_id in ids[page * size:(page + 1) * size]]
    return {'mobile_items': items, 'recent_orders': [],
            'paging': {'page': page, 'size': size, 'total_pages': -(-len(ids) // size), 'total_elements': len(ids)}}


def update_favourite(item_id, body, user_id):
    if item_id not in STORE_ITEMS and item_id not in FLASH_SALE_ITEMS:
        raise Failure(404, 'ITEM_NOT_FOUND')
    ids = favourites.setdefault(user_id, [])
    if body.get('is_favorite') and item_id not in ids:
        ids.append(item_id)
    elif not body.get('is_favorite') and item_id in ids:
        ids.remove(item_id)
        reminders.get(user_id, set()).discard(item_id)
    return {}


def favourite_reminder(item_id, on, user_id):
    if item_id not in favourites.get(user_id, []):
        raise Failure(400, 'NOT_A_FAVOURITE')
    kept = reminders.setdefault(user_id, set())
    if on:
        kept.add(item_id)
    else:
        kept.discard(item_id)
    return {}


def get_push_settings(body, user_id):
    # A user who never saved any has the daily reminder on no day.
    return {'push_notification_settings': push_settings.get(user_id, {'daily_reminder': {}})}


def update_push_settings(body, user_id):
    push_settings[user_id] = body.get('push_notification_settings') or {}
    return get_push_settings(body, user_id)


def add_hidden_store(body, user_id):
    hidden_codes[body['unlock_code']] = body['store_id']
    return {}


def unlock_hidden_store(body, user_id):
    store_id = hidden_codes.get(body.get('unlock_code'))
    if store_id is None:
        return {'state': 'CODE_INVALID'}
    stores = unlocked.setdefault(user_id, set())
    if store_id in stores:
        return {'state': 'ALREADY_UNLOCKED'}
    stores.add(store_id)
    return {'state': 'OK'}


def remove_hidden_store(body, user_id):
    unlocked.get(user_id, set()).discard(body.get('store_id'))
    return {'state': 'OK'}


def hidden_store_items(body, user_id):
    stores = unlocked.get(user_id, set())
    return {'items': [magic_bag(i, item) for i, item in STORE_ITEMS.items() if item['store_id'] in stores]}


def add_voucher_code(body, user_id):
    voucher_codes[body['code']] = body['voucher']
    body['voucher'].setdefault('valid_from_utc', time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime()))
    body['voucher'].setdefault('valid_to_utc', time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime(time.time() + 90 * 86400)))
    voucher_code_types[body['code']] = body.get('type')
    return {}


def voucher_details(voucher_id, body, user_id):
    for voucher in vouchers.get(user_id, []):
        if voucher['id'] == voucher_id:
            return {'voucher': voucher, 'voucher_usage_details': None}  # no voucher is used here: nothing is paid
    raise Failure(404, 'NOT_FOUND')


def set_sales_end(body, user_id):
    """A store stops selling a Surprise Bag in the given minutes from now; without minutes, at its pickup's end again."""
    if body.get('minutes') is None:
        sales_ends.pop(body['item_id'], None)
    else:
        sales_ends[body['item_id']] = time.time() + 60 * float(body['minutes'])
    return {}


def give_special_reward(body, user_id):
    special_rewards.setdefault(user_ids[body['email']], []).append(body['reward'])
    return {}


def redeem_special_reward(reward_id, user_id):
    for reward in special_rewards.get(user_id, []):
        if reward['reward_id'] == reward_id:
            if reward['status'] != 'CLAIMED':
                raise Failure(400, 'REWARD_NOT_CLAIMED')
            reward.update(status='REDEEMED', redeem_date=time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime()))
            return reward
    raise Failure(404, 'NOT_FOUND')


def choose_refund(body, user_id):
    options = refund_offers.get(body.get('refunding_uuid'))
    if options is None or body.get('refund_type') not in options:
        raise Failure(400, 'REFUND_NOT_OFFERED')
    del refund_offers[body['refunding_uuid']]
    if body['refund_type'] == 'REFUSE_REFUND':
        return {'state': 'AUTO_REFUND_REFUSED'}
    return {'state': 'AUTO_REFUNDED'}  # with no brief order: the stand-in keeps no orders


def add_voucher(body, user_id):
    voucher = voucher_codes.get(body.get('activation_code'))
    if voucher is None:
        return {'state': 'VALIDATION_FAIL', 'type': None, 'voucher': None}
    mine = vouchers.setdefault(user_id, [])
    if any(v['id'] == voucher['id'] for v in mine):
        return {'state': 'ALREADY_EXISTS', 'type': None, 'voucher': None}
    mine.append(voucher)
    return {'state': 'OK', 'type': voucher_code_types.get(body.get('activation_code')), 'voucher': voucher}


def delete_saved_card(body, user_id):
    cards = saved_cards.get(user_id, [])
    card = next((c for c in cards if c.get('provider_token') == body.get('provider_token')
                 and c.get('payment_provider') == body.get('payment_provider')), None)
    if card is None:
        raise Failure(404, 'CARD_NOT_FOUND')
    cards.remove(card)
    return {'result': 'OK'}


def export_user_data(body, user_id):
    user = public_user(user_id)
    outbox.append({'to': body.get('email') or user.get('email'), 'subject': 'Your data',
                   'body': json.dumps(user)})
    return {}


def delete_user(body, user_id):
    logout(body, user_id)
    del users[user_id]
    for kept in (devices, push_tokens, push_settings, favourites, reminders, baskets):
        kept.pop(user_id, None)
    user_ids.clear()
    user_ids.update({u['email']: uid for uid, u in users.items()})
    return {}


def consumer_support(body, user_id):
    """A user's message to support goes to support's mail in the outbox; about a paid order of the user's that was
    neither cancelled nor refunded, support offers a refund (kept for api/support/v2/consumer/refund/choice)."""
    if not (body.get('message') or '').strip():
        raise Failure(400, 'MISSING_MESSAGE')
    order = own_order(body['order_id'], user_id) if body.get('order_id') else None
    outbox.append({'to': 'support', 'subject': 'Message' + (' about order %s' % order['order_id'] if order else ''),
                   'body': 'From %s:\n%s' % (users[user_id].get('email'), body['message']),
                   'pictures': [support_pictures[url] for url in body.get('picture_ids') or [] if url in support_pictures]})
    if order is None or order['state'] in ('CANCELLED', 'REFUNDED'):
        return {}
    refunding_uuid = str(uuid.uuid4())
    refund_offers[refunding_uuid] = ['ORIGINAL_PAYMENT', 'VOUCHER', 'REFUSE_REFUND']
    return {'refunding_uuid': refunding_uuid, 'refund_options': ['ORIGINAL_PAYMENT', 'VOUCHER']}


def charity_support(body, user_id):
    if not (body.get('message') or '').strip():
        raise Failure(400, 'MISSING_MESSAGE')
    order = ' about order %s' % body['order_id'] if body.get('order_id') else ''
    outbox.append({'to': 'support', 'subject': 'Charity message%s' % order,
                   'body': 'Answer to %s:\n%s' % (body.get('email') or users[user_id].get('email'), body['message'])})
    return {}


def business_support(body, user_id):
    if not (body.get('message') or '').strip():
        raise Failure(400, 'MISSING_MESSAGE')
    outbox.append({'to': 'support', 'subject': body.get('subject') or 'Store message',
                   'body': 'From %s (%s):\n%s' % (users[user_id].get('email'), body.get('reason'), body['message'])})
    return {}


def collected(user_id):
    """The user's orders that were collected or delivered, in the order of collection."""
    done = [o for o in orders.values() if o['buyer'] == user_id and o['state'] in ('REDEEMED', 'DELIVERED')]
    return sorted(done, key=lambda o: o.get('redeemed_at_utc') or o['time_of_purchase'])


def money_saved(body, user_id):
    months = {}
    for order in collected(user_id):
        item = STORE_ITEMS.get(order['item_id']) or PARCEL_ITEMS[order['item_id']]
        month = (order.get('redeemed_at_utc') or order['time_of_purchase'])[:7]
        months[month] = months.get(month, 0) + (item['value'] - item['price']) * order['quantity']
    return {'money_saved': [{'month': month, 'money_saved': price(saved)} for month, saved in sorted(months.items())],
            'total': price(sum(months.values()))}


def user_badges(body, user_id):
    badges, count = [], 0
    reached = {}
    for order in collected(user_id):
        count += order['quantity']
        for badge_id, _, target in BADGES:
            if count >= target:
                reached.setdefault(badge_id, order.get('redeemed_at_utc') or order['time_of_purchase'])
    for badge_id, name, target in BADGES:
        badges.append({'id': badge_id, 'name': name, 'achieved_at_utc': reached.get(badge_id),
                       'user_status': 'ACCOMPLISHED' if badge_id in reached else 'IN_PROGRESS',
                       'progress': {'current_progress': min(count, target), 'target': target}})
    return {'badges': badges}
def badge_details(user_id):
    """The user's badge details: the badge earned last (and when) and the next one in progress."""
    badges = user_badges(None, user_id)['badges']
    earned = [b for b in badges if b['achieved_at_utc']]
    latest = max(earned, key=lambda b: b['achieved_at_utc']) if earned else None
    return {'date': latest and latest['achieved_at_utc'], 'earned_badge': latest,
            'progress_badge': next((b for b in badges if not b['achieved_at_utc']), None)}


def charity_stores(charity_id):
    """The partner stores that give to the charity."""
    if charity_id not in charities:
        raise Failure(404, 'CHARITY_NOT_LINKED')
    stores = [STORES[store_id] for store_id in charities[charity_id]['store_ids']]
    return [{'store_name': s['store_name'], 'logo_url': None,
             'store_address': '%s, %s' % (s['store_location']['address']['address_line'],
                                          s['store_location']['address']['city'])} for s in stores]


def charity_details(body, user_id):
    return {'charity_stores': charity_stores(charity_of.get(user_id)), 'is_referenced': False, 'is_linked': True,
            'notification_settings': charity_notification_settings.get(user_id)}


charity_notification_settings = {}  # user id -> the charity user's notification settings as last saved


def update_charity_notification_settings(body, user_id):
    """Keeps the charity user's notification settings; SMS go to the phone number."""
    charity_notification_settings[user_id] = {
        'push_notifications': body['push_notifications'], 'sms_notifications': body['sms_notifications'],
        'phone_number': (body.get('phone_prefix') or '') + (body.get('phone_number') or '') or None,
        'emails': body.get('emails')}
    return {}


def verify_charity(charity_id, body, user_id):
    """Links the user to the charity of that id."""
    if charity_id not in charities:
        raise Failure(404, 'CHARITY_NOT_FOUND')
    charity_of[user_id] = charity_id
    return {'charity_name': charities[charity_id]['charity_name']}


def week_days(charity_id, start, end):
    """Each day from start to end (ISO dates): whether the charity collects, by its usual days and divergence days."""
    schedule = schedules.get(charity_id, {'usual_schedule': [], 'divergence_days': []})
    divergent = {d['date']: d['is_available'] for d in schedule['divergence_days']}
    day, last, days = date.fromisoformat(start), date.fromisoformat(end), []
    stores = charity_stores(charity_id)
    while day <= last:
        usual = day.strftime('%A').upper() in schedule['usual_schedule']
        if divergent.get(day.isoformat(), usual):
            days.append({'type': 'AVAILABLE', 'date': day.isoformat(), 'collector_type': 'PRIMARY',
                         'partner_stores': stores})
        else:
            days.append({'type': 'UNAVAILABLE', 'date': day.isoformat()})
        day += timedelta(days=1)
    return {'days': days}


def update_schedule(body, user_id):
    charity_id = charity_of[user_id]
    schedules[charity_id] = {'usual_schedule': body.get('usual_schedule') or [],
                             'divergence_days': body.get('divergence_days') or []}
    return {}


def add_charity_order(body, user_id):
    order = body['order']
    charity_orders[order['order_id']] = {'charity_id': body['charity_id'], 'order': order,
                                         'changes': body.get('changes') or []}
    if body.get('item'):
        charity_items[order['item_id']] = body['item']
    return {}


def charity_order(call, body, user_id):
    """api/charity/v1/orders/<order id>[/cancel]: one of the charity's orders, or its cancellation."""
    order_id, _, action = call.partition('/')
    kept = charity_orders.get(order_id)
    if kept is None or kept['charity_id'] != charity_of.get(user_id):
        raise Failure(404, 'ORDER_NOT_FOUND')
    if action == 'cancel':
        order = kept['order']
        if order.get('state') == 'CANCELLED':
            return {'state': 'ALREADY_CANCELLED'}
        if order.get('cancel_until') and order['cancel_until'] < time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime()):
            return {'state': 'CANCEL_DEADLINE_EXCEEDED'}
        order['state'] = 'CANCELLED'
        kept['changes'].append({'type': 'CANCELLED_BY_CHARITY', 'timestamp': time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime())})
        return {'state': 'SUCCESS'}
    return {'order': kept['order'], 'changes': kept['changes']}


def redeem_charity_order(order_id, body, user_id):
    """A user of the charity collects an order that a store gave to it."""
    kept = charity_orders[order_id]
    if kept['charity_id'] != charity_of.get(user_id):
        raise Failure(404, 'ORDER_NOT_FOUND')
    order = kept['order']
    if order.get('state') == 'REDEEMED':
        return {'state': 'ALREADY_REDEEMED'}
    if order.get('state') not in ('ACTIVE', 'COLLECTION_DELEGATED'):
        return {'state': 'NOT_REDEEMABLE'}
    order.update(state='REDEEMED', redeemed_at_utc=body.get('redeemed_at') or iso_time(time.time()))
    return {'state': 'SUCCESS'}


def charity_home(body, user_id):
    """The charity's home: its orders still to collect (with their changes) apart from the others."""
    charity_id = charity_of.get(user_id)
    kept = sorted((k for k in charity_orders.values() if k['charity_id'] == charity_id),
                  key=lambda k: k['order']['time_of_purchase'], reverse=True)
    active = [k for k in kept if k['order'].get('state') not in ('REDEEMED', 'CANCELLED', 'EXPIRED')]
    store_ids = {k['order']['store_id'] for k in active}
    return {'charity_name': charities.get(charity_id, {}).get('charity_name'),
            'charity_stores': charity_stores(charity_id),
            'charity_items': [store for store_id, store in zip(charities[charity_id]['store_ids'], charity_stores(charity_id))
                              if store_id in store_ids],
            'charity_active_orders': [{'order': k['order'], 'changes': k['changes']} for k in active],
            'charity_order_history': [k['order'] for k in kept if k not in active]}


def charity_order_history(body, user_id):
    """The charity's orders by month of purchase (yyyy-MM), the latest month first, a page of months at a time."""
    months = {}
    for kept in charity_orders.values():
        if kept['charity_id'] == charity_of.get(user_id):
            months.setdefault(kept['order']['time_of_purchase'][:7], []).append(kept['order'])
    periods = sorted(months, reverse=True)
    paging = body.get('paging') or {}
    size, page = paging.get('size') or 30, paging.get('page') or 0
    return {'paging': {'size': size, 'page': page, 'total_pages': (len(periods) + size - 1) // size,
                       'total_elements': len(periods)},
            'data': [{'period': period, 'orders': months[period]} for period in periods[page * size:(page + 1) * size]]}


def referral_details(body, user_id):
    code = referral_codes.setdefault(user_id, uuid.uuid4().hex[:8].upper())
    return {'referral_code': code, 'referral_url': base_url + 'invite/' + code,
            'c2c_referral_reward_details': {'c2c_referral_reward_price': price(REFERRAL_REWARD),
                                            'reward_usage_duration': REFERRAL_REWARD_DAYS}}


def special_rewards_feature(user_id):
    """The profile's special rewards card: the reward that the user holds to use, or, with several, that they are
    several (none while the user holds none)."""
    claimed = [r for r in special_rewards.get(user_id, []) if r['status'] == 'CLAIMED']
    if not claimed:
        return []
    if len(claimed) > 1:
        return [{'type': 'SPECIAL_REWARDS', 'state': 'MULTIPLE_CLAIMED_REWARDS'}]
    return [{'type': 'SPECIAL_REWARDS', 'state': 'SINGLE_CLAIMED_REWARD', 'special_rewards_details': claimed[0]}]


def loyalty_card_feature(user_id):
    """The profile's loyalty card: the orders that the user collected since the card was given, as stamps up to its
    points; a full card is completed (none without a card)."""
    card = loyalty_cards.get(user_id)
    if not card:
        return []
    stamps = min(card['max_points'], sum(1 for o in collected(user_id)
                                         if (o.get('redeemed_at_utc') or o['time_of_purchase']) >= card['since']))
    state = 'COMPLETED' if stamps == card['max_points'] else profile_states.get((user_id, 'LOYALTY_CARD'), 'INITIAL')
    return [{'type': 'LOYALTY_CARD', 'state': state, 'loyalty_card_details': {
        'expiry_date': card['expiry_date'], 'voucher_value': price(card['voucher_value']), 'order_count': stamps,
        'max_points': card['max_points'], 'notification': None, 'voucher_id': None}}]


def profile_details(body, user_id):
    """The profile tab: the impact tracker, the orders (to collect, and the latest collected), the invitation of friends
    (its state as the user last moved it), the store sign-up (with the users of the user's country), the special
    rewards that the user holds to use, the user's loyalty card and the badge banner; a new voucher's tooltip while the
    user has more vouchers than when it was last shown."""
    country = users[user_id].get('country_id') or 'GB'
    features = [{'type': 'IMPACT_TRACKER', 'state': 'ACTIVE'}, {'type': 'ORDERS', 'state': 'ACTIVE'},
                {'type': 'C2C_REFERRAL', 'state': profile_states.get((user_id, 'C2C_REFERRAL'), 'INITIAL'),
                 'c2c_referral_details': {'expiry_date': iso_time(time.time() + REFERRAL_REWARD_DAYS * 86400),
                                          'voucher_value': price(REFERRAL_REWARD), 'total_referrals': 0}},
                {'type': 'STORE_SIGNUP', 'state': 'ACTIVE', 'store_signup_card_details': {
                    'country': country, 'user_count': sum(1 for u in users.values() if (u.get('country_id') or 'GB') == country)}}]
    features += special_rewards_feature(user_id)
    features += loyalty_card_feature(user_id)
    features.append({'type': 'BADGES', 'state': 'ACTIVE'})
    done = collected(user_id)
    return {'features': features,
            'voucher_tooltip': {'show_new_voucher_tooltip': len(vouchers.get(user_id, [])) > voucher_tooltips_seen.get(user_id, 0)},
            'pending_orders': active_orders(body, user_id)['orders'],
            'latest_completed_order': public_order(done[-1], user_id) if done else None}


def transition_profile_card(body, user_id):
    """Moves one of the user's profile cards to the state asked for, and answers the card."""
    profile_states[(user_id, body['type'])] = body['state']
    return next(f for f in profile_details(body, user_id)['features'] if f['type'] == body['type'])


def price(pence):
    return {'code': app_settings['currency_code'], 'decimals': 2, 'minor_units': pence}


def distance_km(origin, location):
    lat1, lon1, lat2, lon2 = map(math.radians, (origin.get('latitude', 0), origin.get('longitude', 0),
                                                location['latitude'], location['longitude']))
    a = math.sin((lat2 - lat1) / 2) ** 2 + math.cos(lat1) * math.cos(lat2) * math.sin((lon2 - lon1) / 2) ** 2
    return 2 * 6371.0 * math.asin(math.sqrt(a))


def store(store_id, body):
    if store_id not in STORES:
        raise Failure(404, 'STORE_NOT_FOUND')
    origin = body.get('origin') or {}
    return dict(STORES[store_id], distance=round(distance_km(origin, STORES[store_id]['store_location']['location']), 2),
                items=[magic_bag(item_id, item) for item_id, item in STORE_ITEMS.items() if item['store_id'] == store_id]
                + [dict(magic_bag(item_id, item), type='CATERING') for item_id, item in CATERING_ITEMS.items() if item['store_id'] == store_id]
                + [flash_sale(item_id, item) for item_id, item in FLASH_SALE_ITEMS.items() if item['store_id'] == store_id])


def nearby_bags(origin):
    """The Surprise Bags whose store lies within DISCOVER_RADIUS_KM of the origin, nearest first."""
    bags = []
    for item_id, item in STORE_ITEMS.items():
        km = distance_km(origin, STORES[item['store_id']]['store_location']['location'])
        if km <= DISCOVER_RADIUS_KM:
            bags.append(dict(magic_bag(item_id, item), distance=round(km, 2)))
    return sorted(bags, key=lambda bag: bag['distance'])


def discover(body, user_id):
    """The discover feed's buckets, of the kinds that the app says it draws (supported_buckets): the Surprise Bags
    near the origin in one item bucket (filler type NEARBY), the user's favourites marked; a header over them when
    all are sold out, or alone when none is near; the flash sales near in a bucket of their own (filler type
    FLASH_SALES), marked the same; for a user in
    PARCEL_COUNTRIES, the parcel shop's banner; last, the recipe generator's promotion. First of all, the last order
    that the user collected and hasn't rated asks for its rating."""
    supported = {(b.get('bucket_type'), d) for b in body.get('supported_buckets') or [] for d in b.get('display_types') or []}
    def marked(entries):
        return [dict(e, favorite=e['item']['item_id'] in favourites.get(user_id, [])) for e in entries]
    bags = marked(nearby_bags(body.get('origin') or {}))
    buckets = []
    if not bags:
        buckets.append({'bucket_type': 'HEADER', 'display_type': 'NOTHING_NEARBY', 'title': 'Nothing near you yet',
                        'subtext': 'No store within %d km offers Surprise Bags.' % DISCOVER_RADIUS_KM})
    elif not any(bag['items_available'] for bag in bags):
        buckets.append({'bucket_type': 'HEADER', 'display_type': 'SOLD_OUT', 'title': 'Sold out',
                        'subtext': 'Every Surprise Bag near you is sold out.'})
    if bags:
        buckets.append({'bucket_type': 'ITEM', 'display_type': 'CLASSIC', 'filler_type': 'NEARBY', 'title': 'Near you',
                        'items': bags})
    sales = marked(flash_sales(body.get('origin') or {}))
    if sales:
        buckets.append(dict(flash_sales_bucket(), items=sales))
    unrated = [o for o in collected(user_id) if o.get('can_be_rated') and not o.get('is_rated')]
    if unrated:
        buckets.insert(0, {'bucket_type': 'ACTION', 'display_type': 'RATE_ORDER', 'title': 'How was your Surprise Bag?',
                           'subtext': unrated[-1]['item_name'], 'rating_order': public_order(unrated[-1], user_id)})
    if users[user_id].get('country_id') in PARCEL_COUNTRIES:
        buckets.append(PARCEL_BANNER_BUCKET)
    buckets.append(RECIPE_GENERATOR_BUCKET)
    return {'mobile_buckets': [b for b in buckets if (b['bucket_type'], b['display_type']) in supported]}


def discover_bucket(body, user_id):
    """One bucket of the feed in full, by its filler type ("see all"): a page of it; a filler type that the feed
    doesn't fill gives an empty bucket."""
    filler = (body.get('bucket') or {}).get('filler_type')
    paging = body.get('paging') or {}
    page, size = int(paging.get('page', 0)), max(int(paging.get('page_size', 20)), 1)
    if filler == 'FLASH_SALES':
        sales = flash_sales(body.get('origin') or {})
        return {'mobile_bucket': dict(flash_sales_bucket(), items=sales[page * size:(page + 1) * size])}
    bags = nearby_bags(body.get('origin') or {}) if filler == 'NEARBY' else []
    return {'mobile_bucket': {'bucket_type': 'ITEM', 'display_type': 'CLASSIC', 'filler_type': filler,
                              'title': 'Near you', 'items': bags[page * size:(page + 1) * size]}}


def basket_lines(body):
    """Each asked item that exists, with the quantity that can be had and its warnings."""
    lines = []
    for asked in body.get('basket_items') or []:
        item = PARCEL_ITEMS.get(asked.get('item_id'))
        if item is None:
            raise Failure(400, 'ITEM_NOT_FOUND')
        wanted = max(int(asked.get('quantity', 1)), 0)
        quantity = min(wanted, item['available'])
        warnings = ['SOLD_OUT'] if item['available'] == 0 else ['OVER_LIMIT'] if wanted > quantity else []
        lines.append((asked['item_id'], item, quantity, warnings))
    return lines


def price_basket(body, user_id):
    lines = basket_lines(body)
    subtotal = sum(item['price'] * quantity for _, item, quantity, _ in lines)
    basket = {'basket_id': baskets.get(user_id, {}).get('basket_id') or str(uuid.uuid4()),
              'basket_items': [{'item_id': item_id, 'item_name': item['item_name'], 'quantity': quantity,
                                'max_available_quantity': item['available'], 'item_value': price(item['value'] * quantity),
                                'subtotal_price': price(item['price'] * quantity), 'warnings': warnings}
                               for item_id, item, quantity, warnings in lines],
              'basket_subtotal_price': price(subtotal),
              'basket_value': price(subtotal),
              'can_checkout': subtotal >= BASKET_MINIMUM,
              'free_delivery': subtotal >= BASKET_FREE_DELIVERY,
              'required_amount_to_checkout': price(max(BASKET_MINIMUM - subtotal, 0)),
              'required_amount_to_free_delivery': price(max(BASKET_FREE_DELIVERY - subtotal, 0)),
              'warnings': sorted({w for *_, warnings in lines for w in warnings})}
    baskets[user_id] = basket
    return basket


def basket_price_specifications(body, user_id):
    lines = basket_lines(body)
    specifications = [{'quantity': quantity, 'total': price(item['price'] * quantity)}
                      for _, item, quantity, _ in lines if quantity]
    if lines and not specifications:
        raise Failure(400, 'SOLD_OUT')
    voucher = voucher_amount(user_id)
    if not voucher:
        return {'price_specifications': specifications}
    # the user's vouchers are taken off the lines in turn, as far as they go
    with_voucher, left = [], voucher
    for line in specifications:
        taken = min(left, line['total']['minor_units'])
        left -= taken
        with_voucher.append(dict(line, total=price(line['total']['minor_units'] - taken)))
    return {'price_specifications': with_voucher, 'price_specifications_no_voucher': specifications,
            'total_voucher_amount_available': price(voucher)}


def manufacturer_items(body, user_id):
    """The parcel feed: the parcel items whose name holds the search query, in one group, with their counts."""
    if users[user_id].get('country_id') not in PARCEL_COUNTRIES:
        raise Failure(403, 'NO_PARCELS_IN_COUNTRY')
    phrase = (body.get('search_query') or '').lower()
    found = [(item_id, item) for item_id, item in PARCEL_ITEMS.items() if phrase in item['item_name'].lower()]
    elements = [{'type': 'ITEM', 'item': {'item_id': item_id, 'item_type': 'MANUFACTURER', 'name': item['item_name'],
                                          'item_price': price(item['price']), 'item_value': price(item['value']),
                                          'available_stock': item['available']}} for item_id, item in found]
    available = sum(1 for _, item in found if item['available'])
    # the category carousel: a card for each titled group of the feed, which leads to it (its id the group's title)
    carousel = {'type': 'CATEGORY_CAROUSEL', 'categories': [{'id': 'Parcels', 'title': 'Parcels', 'action_type': 'NAVIGATE'}]}
    story = {'type': 'STORY', 'elements': [carousel, {'type': 'MANUFACTURER_STORY_CARD', 'text': PARCEL_STORY}]}
    return {'groups': [story, {'type': 'GROUP_HEADER', 'title': 'Parcels', 'elements': elements}] if found else [],
            'event_data': {'available_item_count': available, 'sold_out_item_count': len(found) - available}}


def recommended_parcel(user_id, excluded):
    """The parcel item to recommend: the first one left that is not among excluded, for a user whose country is among
    PARCEL_COUNTRIES; none otherwise."""
    found = [(item_id, item) for item_id, item in PARCEL_ITEMS.items() if item_id not in excluded and item['available']]
    if users[user_id].get('country_id') not in PARCEL_COUNTRIES or not found:
        return {'recommended_item': None}
    item_id, item = found[0]
    return {'recommended_item': {'item_id': item_id, 'item_type': 'MANUFACTURER', 'name': item['item_name'],
                                 'item_price': price(item['price']), 'item_value': price(item['value']),
                                 'available_stock': item['available']}}


def get_addresses(body, user_id):
    country = body.get('country_id')
    return {'addresses': [a for a in users[user_id].get('addresses', []) if a.get('country') == country],
            'address_field_requirements': []}


def update_address(body, user_id):
    """Saves the delivery address when it holds what a parcel needs, under a new id (or the one it has)."""
    address = body.get('address') or {}
    violations = [{'field': field, 'severity': 'INVALID', 'reason': 'Required'}
                  for field, key in (('NAME', 'name'), ('ADDRESS_LINE1', 'address1'), ('CITY', 'city'),
                                     ('POSTAL_CODE', 'postal_code'))
                  if not (address.get(key) or (key == 'address1' and address.get('street_name')))]
    form = ADDRESS_POSTAL_CODES.get(address.get('country'))
    if address.get('postal_code') and form and not re.fullmatch(form, address['postal_code'].strip()):
        violations.append({'field': 'POSTAL_CODE', 'severity': 'INVALID', 'reason': 'Not a postal code of this country'})
    if violations:
        return {'violations': violations}
    saved = users[user_id].setdefault('addresses', [])
    address_id = address.get('user_address_id') or str(uuid.uuid4())
    saved[:] = [a for a in saved if a.get('user_address_id') != address_id] + [dict(address, user_address_id=address_id)]
    return {'address_id': address_id}


def delivery_info(body, user_id):
    saved = users[user_id].get('addresses', [])
    return {'default_delivery_address': saved[-1] if saved else None}


def pickup_window():
    """A store's offer's pick-up window: from an hour from now to three hours from now."""
    now = time.time()
    return {'start': iso_time(now + 3600), 'end': iso_time(now + 3 * 3600)}


def store_pickup(shop, window):
    """What an order of a store's item carries: the store, its place and the pick-up window, cancellable until its end."""
    return dict(store_name=shop['store_name'], store_branch=shop['branch'], store_time_zone=shop['store_time_zone'],
                pickup_interval=window, redeem_interval=window, cancel_until=window['end'], pickup_location=shop['store_location'])


def magic_bag(item_id, item):
    """A store's offer, to be picked up in its pick-up window, and bought until then."""
    window = pickup_window()
    purchase_end = iso_time(sales_ends[item_id]) if item_id in sales_ends else window['end']
    information = {'item_id': item_id, 'name': item['item_name'], 'item_price': price(item['price']),
                   'item_value': price(item['value'])}
    # its average rating, once buyers rated their orders of it
    ratings = [o['overall_rating'] for o in orders.values() if o.get('item_id') == item_id and o.get('overall_rating')]
    if ratings:
        information['average_overall_rating'] = {'average_overall_rating': sum(ratings) / len(ratings),
                                                 'rating_count': len(ratings)}
    return {'type': 'MAGIC_BAG', 'display_name': '%s (%s)' % (STORES[item['store_id']]['store_name'], item['item_name']),
            'items_available': item['available'], 'store': STORES[item['store_id']],
            'pickup_location': STORES[item['store_id']]['store_location'], 'pickup_interval': window, 'purchase_end': purchase_end, 'item': information}


def flash_sale(item_id, item):
    return dict(magic_bag(item_id, item), type='FLASH_SALES')


def flash_sales(origin):
    """The flash sales of the stores within DISCOVER_RADIUS_KM of the origin, those still to be had first."""
    near = [flash_sale(i, item) for i, item in FLASH_SALE_ITEMS.items()
            if distance_km(origin, STORES[item['store_id']]['store_location']['location']) <= DISCOVER_RADIUS_KM]
    return sorted(near, key=lambda f: not f['items_available'])


# the discover feed's promotion of the recipe generator, an action bucket (the app shows it three times at most)
RECIPE_GENERATOR_BUCKET = {'bucket_type': 'ACTION', 'display_type': 'RECIPE_GENERATOR', 'title': 'Cook with what you have',
                           'subtext': 'Snap your leftovers and get a recipe for them.', 'button': 'Try the recipe generator'}
# the discover feed's banner of the parcel shop (the delivery tab), an action bucket
PARCEL_BANNER_BUCKET = {'bucket_type': 'ACTION', 'display_type': 'DELIVERY_TAB', 'title': 'Parcels to your door',
                        'subtext': 'Surplus groceries, delivered.', 'button': 'See the parcels'}


def flash_sales_bucket():
    return {'bucket_type': 'ITEM', 'display_type': 'FLASH_SALES', 'filler_type': 'FLASH_SALES', 'title': 'Flash sales'}


def list_items(body, user_id):
    """The Surprise Bags around the origin (within the radius, with the search phrase), nearest first, a page."""
    origin = body.get('origin') or {}
    radius = body.get('radius')
    phrase = ((body.get('filter') or {}).get('search_phrase') or '').lower()
    liked = set(favourites.get(user_id, []))
    found = []
    for item_id, item in STORE_ITEMS.items():
        bag = magic_bag(item_id, item)
        distance = round(distance_km(origin, STORES[item['store_id']]['store_location']['location']), 2)
        if (radius is None or distance <= radius) and phrase in bag['display_name'].lower():
            found.append(dict(bag, distance=distance, favorite=item_id in liked))
    found.sort(key=lambda bag: bag['distance'])
    page, size = max(int(body.get('page', 1)), 1), max(int(body.get('page_size', 20)), 1)
    return {'items': found[(page - 1) * size:page * size]}


def item(item_id, body, user_id):
    """A Surprise Bag, with its distance from the origin and whether it is the user's favourite and reminded; or a
    parcel item."""
    if item_id in PARCEL_ITEMS:
        parcel = PARCEL_ITEMS[item_id]
        return {'type': 'MANUFACTURER', 'display_name': parcel['item_name'], 'items_available': parcel['available'],
                'item': {'item_id': item_id, 'name': parcel['item_name'], 'item_price': price(parcel['price']),
                         'item_value': price(parcel['value']),
                         'manufacturer_item_properties': {'estimated_delivery': PARCEL_DELIVERY}},
                'store': PARCEL_SHOP}
    if item_id in CATERING_ITEMS:
        return dict(magic_bag(item_id, CATERING_ITEMS[item_id]), type='CATERING')
    if item_id in charity_items:
        return dict(charity_items[item_id], type='CHARITY')
    if item_id in FLASH_SALE_ITEMS:
        return dict(flash_sale(item_id, FLASH_SALE_ITEMS[item_id]), favorite=item_id in favourites.get(user_id, []))
    if item_id not in STORE_ITEMS:
        raise Failure(404, 'ITEM_NOT_FOUND')
    where = STORES[STORE_ITEMS[item_id]['store_id']]['store_location']['location']
    return dict(magic_bag(item_id, STORE_ITEMS[item_id]), favorite=item_id in favourites.get(user_id, []),
                subscribed_to_notification=item_id in reminders.get(user_id, []),
                distance=round(distance_km(body.get('origin') or {}, where), 2))


def price_specifications(item_id, body, user_id):
    """An item's prices for each quantity from 1 to item_count that can be had, and how many can be had."""
    found = (PARCEL_ITEMS.get(item_id) or STORE_ITEMS.get(item_id) or CATERING_ITEMS.get(item_id)
             or FLASH_SALE_ITEMS.get(item_id))
    if found is None:
        raise Failure(404, 'ITEM_NOT_FOUND')
    count = min(max(int(body.get('item_count', 1)), 1), found['available'])
    specifications = [{'quantity': n, 'total': price(found['price'] * n)} for n in range(1, count + 1)]
    voucher = voucher_amount(user_id)
    if not voucher:
        return {'max_item_quantity_count': found['available'], 'price_specifications': specifications,
                'price_specifications_no_voucher': specifications}
    with_voucher = [{'quantity': n, 'total': price(max(found['price'] * n - voucher, 0)), 'specification_lines': [
        {'line_type': 'ITEM', 'amount': price(found['price'] * n), 'display_value': '%d x %s' % (n, found['item_name'])},
        {'line_type': 'VOUCHER', 'amount': price(-min(voucher, found['price'] * n)), 'display_value': 'Voucher'}]}
                    for n in range(1, count + 1)]
    return {'max_item_quantity_count': found['available'], 'price_specifications': with_voucher,
            'price_specifications_no_voucher': specifications, 'total_voucher_amount_available': price(voucher)}


def map_clusters(body, user_id):
    """The Surprise Bags whose store lies in the bounding box (and whose name has the search phrase), by place;
    with none, no detail at all."""
    box = body.get('bounding_box') or {}
    top_left, bottom_right = box.get('top_left') or {}, box.get('bottom_right') or {}
    phrase = ((body.get('filter') or {}).get('search_phrase') or '').lower()
    places = {}
    for item_id, item in STORE_ITEMS.items():
        bag = magic_bag(item_id, item)
        where = STORES[item['store_id']]['store_location']['location']
        if (bottom_right.get('latitude', -90) <= where['latitude'] <= top_left.get('latitude', 90)
                and top_left.get('longitude', -180) <= where['longitude'] <= bottom_right.get('longitude', 180)
                and phrase in bag['display_name'].lower()):
            places.setdefault((where['latitude'], where['longitude']), []).append(bag)
    return {'location_detail_items': [{'location': {'latitude': lat, 'longitude': lng}, 'items': bags}
                                      for (lat, lng), bags in places.items()],
            'item_detail_level': 'FULL' if places else 'NONE'}


# place name -> where it lies: the places that the location picker's search finds, beside the stores' streets
PLACES = {
    'Camden Town, London': {'latitude': 51.5392, 'longitude': -0.1426},
    'Islington, London': {'latitude': 51.5416, 'longitude': -0.1022},
    'Greenwich, London': {'latitude': 51.4826, 'longitude': -0.0077},
    'Copenhagen': {'latitude': 55.6761, 'longitude': 12.5683},
}


def search_places(body, user_id):
    """The places whose name holds the query: PLACES, then the streets of the stores."""
    query = (body.get('query') or '').strip().lower()
    named = dict(PLACES)
    for store in STORES.values():
        address = store['store_location']['address']
        named['%s, %s' % (address['address_line'], address['city'])] = store['store_location']['location']
    return {'locations': [{'name': name, 'location': where} for name, where in named.items()
                          if query and query in name.lower()]}


def iso_time(seconds):
    return time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime(seconds))


def parse_time(text):
    return calendar.timegm(time.strptime(text, '%Y-%m-%dT%H:%M:%SZ'))


def create_order(body, user_id):
    """An order as a paid purchase would make it, of a Surprise Bag or a parcel item."""
    item_id, quantity = body.get('item_id'), int(body.get('quantity', 1))
    item = STORE_ITEMS.get(item_id) or PARCEL_ITEMS.get(item_id)
    if item is None:
        raise Failure(404, 'ITEM_NOT_FOUND')
    if quantity < 1:
        raise Failure(400, 'INVALID_QUANTITY')
    now = time.time()
    order = {'order_id': str(uuid.uuid4()), 'buyer': user_id, 'item_id': item_id, 'item_name': item['item_name'],
             'quantity': quantity, 'time_of_purchase': iso_time(now), 'price': price(item['price']),
             'total_price': price(item['price'] * quantity), 'can_be_rated': False, 'is_rated': False}
    if item_id in STORE_ITEMS:
        shop = STORES[item['store_id']]
        start = body.get('pickup_start') or iso_time(now)
        end = body.get('pickup_end') or iso_time(now + 7200)
        order.update(order_type='MAGICBAG', state='ACTIVE', store_id=shop['store_id'], **store_pickup(shop, {'start': start, 'end': end}))
    else:
        delivered = bool(body.get('delivered'))
        order.update(order_type='MANUFACTURER', state='DELIVERED' if delivered else 'ACTIVE', store_id=PARCEL_SHOP['store_id'],
                     store_name=PARCEL_SHOP['store_name'],
                     can_be_rated=delivered, order_items=[{'item_id': item_id, 'item_name': item['item_name'],
                                                           'quantity': quantity, 'price': price(item['price'])}])
    orders[order['order_id']] = order
    return public_order(order)


# The checkout of an item: the voucher that it may use, its payment methods, the order reserved and aborted.

def voucher_amount(user_id):
    """What the user's active vouchers hold, in pence."""
    return sum((v.get('current_amount') or {}).get('minor_units', 0) for v in vouchers.get(user_id, [])
               if v.get('state', 'ACTIVE') == 'ACTIVE')


def item_payment_methods(item_id, body, user_id):
    """The ways to pay for an item, of the types that the app says it supports: the user's saved cards, a new card,
    PayPal, a voucher while the user has one, and a method that is not offered yet (FAKE_DOOR)."""
    supported = {(t.get('provider'), kind) for t in body.get('supported_types') or [] for kind in t.get('payment_types') or []}
    offered = [dict(card, provider_type='ADYEN_SAVED_PAYMENT', payment_provider='ADYEN', payment_type='CREDITCARD',
                    card_identifier=card.get('provider_token')) for card in saved_cards.get(user_id, [])
               if card.get('card_status', 'ACTIVE') == 'ACTIVE']
    offered += [{'provider_type': 'ADYEN', 'payment_provider': 'ADYEN', 'payment_type': 'CREDITCARD'},
                {'provider_type': 'ADYEN', 'payment_provider': 'ADYEN', 'payment_type': 'PAYPAL'},
                {'provider_type': 'ADYEN', 'payment_provider': 'ADYEN', 'payment_type': 'FAKE_DOOR',
                 'display_value': 'Pay by bank', 'recurring_info': {'display_value': 'Pay by bank'}}]
    if voucher_amount(user_id):
        offered.append({'provider_type': 'VOUCHER', 'payment_provider': 'VOUCHER', 'payment_type': 'VOUCHER'})
    methods = [m for m in offered if (m['payment_provider'], m['payment_type']) in supported]
    return {'state': 'SUCCESS' if methods else 'NO_PAYMENT_METHODS_AVAILABLE', 'payment_methods': methods}


def reserve_order(item_id, body, user_id):
    """An item reserved for the user until it is paid (CANDIDATE), when that many can be had."""
    item = STORE_ITEMS.get(item_id) or PARCEL_ITEMS.get(item_id) or CATERING_ITEMS.get(item_id) or FLASH_SALE_ITEMS.get(item_id)
    if item is None:
        raise Failure(404, 'ITEM_NOT_FOUND')
    quantity = int(body.get('item_count', 1))
    if quantity < 1:
        raise Failure(400, 'INVALID_QUANTITY')
    if not item['available']:
        return {'state': 'SOLD_OUT', 'item_level_errors': [{'item_id': item_id, 'error_type': 'SOLD_OUT'}]}
    if quantity > item['available']:
        return {'state': 'INSUFFICIENT_STOCK', 'item_level_errors': [{'item_id': item_id, 'error_type': 'INSUFFICIENT_STOCK'}]}
    order = {'order_id': str(uuid.uuid4()), 'buyer': user_id, 'item_id': item_id, 'item_name': item['item_name'],
             'quantity': quantity, 'time_of_purchase': iso_time(time.time()), 'price': price(item['price']),
             'total_price': price(max(item['price'] * quantity - voucher_amount(user_id), 0)), 'state': 'CANDIDATE',
             'checkout_reference': body.get('checkout_reference'), 'can_be_rated': False, 'is_rated': False,
             'store_id': item.get('store_id', '0'), 'order_type': 'MANUFACTURER' if item_id in PARCEL_ITEMS else
             'CATERING' if item_id in CATERING_ITEMS else 'FLASH_SALES' if item_id in FLASH_SALE_ITEMS else 'MAGICBAG'}
    if item.get('store_id') in STORES:   # a store's item: the pick-up window that it shows
        order.update(store_pickup(STORES[item['store_id']], pickup_window()))
    orders[order['order_id']] = order
    return {'state': 'SUCCESS', 'order': public_order(order)}


def reserve_basket_order(body, user_id):
    """A basket's parcel items reserved for the user as one order until it is paid (CANDIDATE), when each can be had."""
    lines = [(str(line.get('item_id')), int(line.get('quantity', 1))) for line in body.get('items') or []]
    if not lines or any(item_id not in PARCEL_ITEMS for item_id, _ in lines):
        raise Failure(404, 'ITEM_NOT_FOUND')
    if any(quantity < 1 for _, quantity in lines):
        raise Failure(400, 'INVALID_QUANTITY')
    errors = [{'item_id': item_id, 'error_type': 'SOLD_OUT' if not PARCEL_ITEMS[item_id]['available'] else 'INSUFFICIENT_STOCK'}
              for item_id, quantity in lines if quantity > PARCEL_ITEMS[item_id]['available']]
    if errors:
        state = 'SOLD_OUT' if all(e['error_type'] == 'SOLD_OUT' for e in errors) else 'INSUFFICIENT_STOCK'
        return {'state': state, 'item_level_errors': errors}
    subtotal = sum(PARCEL_ITEMS[item_id]['price'] * quantity for item_id, quantity in lines)
    order = {'order_id': str(uuid.uuid4()), 'buyer': user_id, 'item_id': lines[0][0], 'item_name': PARCEL_ITEMS[lines[0][0]]['item_name'],
             'quantity': sum(quantity for _, quantity in lines), 'time_of_purchase': iso_time(time.time()),
             'price': price(subtotal), 'total_price': price(max(subtotal - voucher_amount(user_id), 0)), 'state': 'CANDIDATE',
             'store_id': PARCEL_SHOP['store_id'], 'store_name': PARCEL_SHOP['store_name'], 'checkout_reference': body.get('checkout_reference'), 'can_be_rated': False, 'is_rated': False,
             'order_type': 'MANUFACTURER', 'order_items': [{'item_id': item_id, 'item_name': PARCEL_ITEMS[item_id]['item_name'],
                                                           'quantity': quantity, 'price': price(PARCEL_ITEMS[item_id]['price'])}
                                                          for item_id, quantity in lines]}
    orders[order['order_id']] = order
    return {'state': 'SUCCESS', 'order': public_order(order)}


def abort_order(order, body, user_id):
    """A reserved order given up before it was paid."""
    if order['buyer'] != user_id:
        raise Failure(403, 'NOT_THE_BUYER')
    if order['state'] == 'CANCELLED':
        return {'state': 'ALREADY_ABORTED'}
    if order['state'] != 'CANDIDATE':
        return {'state': 'CANNOT_ABORT_PAID_ORDER'}
    order['state'] = 'CANCELLED'
    return {'state': 'SUCCESS'}


def pay_order(order, body, user_id):
    """A reserved order paid with the provider's authorizations: it is the user's to collect or receive (ACTIVE)."""
    if order['state'] != 'CANDIDATE':
        raise Failure(400, 'ORDER_NOT_PAYABLE')
    order['state'] = 'ACTIVE'
    return {'payments': [], 'has_multiple_payments': False}


def order_invitation(order):
    return next((i for i in invitations.values() if i['order_id'] == order['order_id']), None)


def public_order(order, user_id=None):
    shown = {k: v for k, v in order.items() if k != 'buyer'}
    invitation = order_invitation(order)
    if invitation:
        shown['invitation_id'] = invitation['id']
        if invitation['state'] == 'ACCEPTED':
            shown['redeeming_user_id'] = invitation['friend']
            if order['state'] == 'ACTIVE' and user_id == order['buyer']:
                shown['state'] = 'COLLECTION_DELEGATED'
    return shown


def own_order(order_id, user_id):
    """The order, when it is the user's own or that of an invitation that the user accepted."""
    order = orders.get(order_id)
    invitation = order and order_invitation(order)
    if order is None or user_id != order['buyer'] and not (invitation and invitation.get('friend') == user_id):
        raise Failure(404, 'ORDER_NOT_FOUND')
    return order


def list_orders(body, user_id):
    """The user's orders by month of purchase, newest first, a page of months at a time."""
    months = {}
    for order in sorted((o for o in orders.values() if o['buyer'] == user_id),
                        key=lambda o: o['time_of_purchase'], reverse=True):
        months.setdefault(order['time_of_purchase'][:7], []).append(public_order(order, user_id))
    paging = body.get('paging') or {}
    page, size = int(paging.get('page', 0)), max(int(paging.get('size', 20)), 1)
    keys = sorted(months, reverse=True)
    return {'orders_per_month': [{'year': int(key[:4]), 'month': int(key[5:]), 'orders': months[key],
                                  'magic_bag_count': sum(o['quantity'] for o in months[key] if o['order_type'] == 'MAGICBAG'
                                                         and o['state'] not in ('CANCELLED', 'REFUNDED'))}
                                 for key in keys[page * size:(page + 1) * size]],
            'has_more': len(keys) > (page + 1) * size}


def active_orders(body, user_id):
    mine = [o for o in orders.values() if o['state'] == 'ACTIVE'
            and (o['buyer'] == user_id or (order_invitation(o) or {}).get('friend') == user_id)]
    return {'orders': [public_order(o, user_id) for o in mine]}


def cancel_order(order, body, user_id):
    if order['buyer'] != user_id:
        raise Failure(403, 'NOT_THE_BUYER')
    if order['state'] in ('CANCELLED', 'REFUNDED'):
        return {'state': 'ALREADY_CANCELLED'}
    if order['state'] != 'ACTIVE' or order.get('cancel_until') and time.time() > parse_time(order['cancel_until']):
        return {'state': 'CANCEL_DEADLINE_EXCEEDED'}
    order['state'] = 'CANCELLED'
    order['cancelled_or_refunded_at_utc'] = iso_time(time.time())
    order['expected_bank_processing_days'] = REFUND_BANK_DAYS
    invitation = order_invitation(order)
    if invitation:
        invitation['state'] = 'DISABLED'
    return {'state': 'SUCCESS'}


def redeem_order(order, body, user_id):
    invitation = order_invitation(order)
    collector = invitation['friend'] if invitation and invitation['state'] == 'ACCEPTED' else order['buyer']
    if order['state'] == 'REDEEMED':
        return {'state': 'ALREADY_REDEEMED'}
    if order['order_type'] != 'MAGICBAG' or order['state'] != 'ACTIVE' or user_id != collector:
        return {'state': 'NOT_REDEEMABLE'}
    window = order['redeem_interval']
    if not parse_time(window['start']) <= time.time() <= parse_time(window['end']):
        return {'state': 'OUTSIDE_REDEEM_PERIOD'}
    order.update(state='REDEEMED', redeemed_at_utc=body.get('redeemed_at') or iso_time(time.time()), can_be_rated=True)
    return {'state': 'SUCCESS'}


def rate_order(order, body, user_id):
    if not order['can_be_rated'] or order['is_rated']:
        raise Failure(400, 'NOT_RATEABLE')
    order['is_rated'] = True
    overall = body.get('overall') or body.get('quantity') or {}
    order['overall_rating'] = overall.get('rating')
    order['rating'] = body   # the stars and comments as sent
    return {}


def share_order(order_id, body, user_id):
    order = orders.get(order_id)
    if order is None or order['buyer'] != user_id:
        raise Failure(404, 'ORDER_NOT_FOUND')
    if order['order_type'] != 'MAGICBAG' or order['state'] != 'ACTIVE':
        raise Failure(400, 'ORDER_NOT_SHAREABLE')
    invitation = order_invitation(order)
    if invitation is None:
        invitation = {'id': str(uuid.uuid4()), 'external_id': secrets.token_urlsafe(12), 'order_id': order_id}
        invitations[invitation['id']] = invitation
    if invitation.get('state') != 'ACCEPTED':
        invitation['state'] = 'PENDING'
    return public_invitation(invitation)


def public_invitation(invitation):
    return {k: invitation[k] for k in ('id', 'external_id', 'state', 'order_id')}


def invitation_by(key, value):
    found = next((i for i in invitations.values() if i[key] == value), None)
    if found is None:
        raise Failure(404, 'INVITATION_NOT_FOUND')
    return found


def invitation_from_link(external_id, body, user_id):
    invitation = invitation_by('external_id', external_id)
    order = orders[invitation['order_id']]
    shop = STORES[order['store_id']]
    return {'invitation': public_invitation(invitation),
            'order': {'order_id': order['order_id'], 'order_type': order['order_type'], 'quantity': order['quantity'],
                      'item_info': {'item_id': order['item_id'], 'item_name': order['item_name']},
                      'store_info': {'store_id': shop['store_id'], 'store_display_name': order['store_name']},
                      'pickup_interval': order['pickup_interval']}}


def accept_invitation(external_id, body, user_id):
    invitation = invitation_by('external_id', external_id)
    if orders[invitation['order_id']]['buyer'] == user_id:
        raise Failure(400, 'OWN_INVITATION')
    if invitation['state'] == 'DISABLED' or orders[invitation['order_id']]['state'] != 'ACTIVE':
        raise Failure(400, 'INVITATION_NOT_ACTIVE')
    if invitation['state'] == 'ACCEPTED' and invitation['friend'] != user_id:
        raise Failure(400, 'INVITATION_ALREADY_ACCEPTED')
    invitation.update(state='ACCEPTED', friend=user_id)
    return public_invitation(invitation)


def disable_invitation(invitation_id, body, user_id):
    invitation = invitation_by('id', invitation_id)
    if orders[invitation['order_id']]['buyer'] != user_id:
        raise Failure(403, 'NOT_THE_BUYER')
    if invitation['state'] == 'ACCEPTED':
        raise Failure(400, 'INVITATION_ALREADY_ACCEPTED')
    invitation['state'] = 'DISABLED'
    return public_invitation(invitation)


def regret_invitation(invitation_id, body, user_id):
    invitation = invitation_by('id', invitation_id)
    if invitation['state'] != 'ACCEPTED' or invitation['friend'] != user_id or orders[invitation['order_id']]['state'] != 'ACTIVE':
        raise Failure(400, 'INVITATION_NOT_ACCEPTED')
    invitation['state'] = 'PENDING'
    del invitation['friend']
    return public_invitation(invitation)


def invitation_order(invitation_id, body, user_id):
    invitation = invitation_by('id', invitation_id)
    return {'order': public_order(own_order(invitation['order_id'], user_id), user_id)}


def invitation_state(invitation_id, body, user_id):
    """An invitation as it stands now, for its buyer or the friend who accepted it."""
    invitation = invitation_by('id', invitation_id)
    if user_id not in (orders[invitation['order_id']]['buyer'], invitation.get('friend')):
        raise Failure(404, 'INVITATION_NOT_FOUND')
    return public_invitation(invitation)


def buyer_invitation(order_id, body, user_id):
    order = orders.get(order_id)
    if order is None or order['buyer'] != user_id or order_invitation(order) is None:
        raise Failure(404, 'INVITATION_NOT_FOUND')
    return public_invitation(order_invitation(order))


# api/gdpr/v1/<user id>/<call>: a user's own data; the id in the path must be the session's
def multipart_parts(content_type, raw):
    """The parts of a multipart body, as (file name, bytes)."""
    message = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
        b'Content-Type: ' + content_type.encode() + b'\r\n\r\n' + raw)
    return [(part.get_filename(), part.get_payload(decode=True)) for part in message.iter_parts()]


def upload_pictures(parts, user_id):
    urls = []
    for filename, _ in parts:
        stem = os.path.splitext(os.path.basename(filename or ''))[0]
        url = base_url + 'stub/pictures/' + uuid.uuid4().hex
        ingredient = ' '.join(''.join(c if c.isalpha() else ' ' for c in stem).split()).lower()
        pictures[url] = {'user': user_id, 'ingredient': ingredient}
        urls.append(url)
    return {'urls': urls}


def start_recipe_generator(body, user_id):
    urls = body['fileUrls']
    if not urls or any(pictures.get(url, {}).get('user') != user_id for url in urls):
        raise Failure(400, 'BAD_REQUEST')
    if recipe_status(body, user_id)['status'] != 'OK':
        raise Failure(429, 'RATE_LIMIT_EXCEEDED')
    generation_id = uuid.uuid4().hex
    generations[generation_id] = {'user': user_id, 'request': body, 'polls': 0, 'day': date.today().isoformat()}
    return {'id': generation_id}


def recipe_status(body, user_id):
    started = sum(1 for g in generations.values() if g['user'] == user_id and g.get('day') == date.today().isoformat())
    return {'status': 'OK' if started < RECIPE_GENERATION_LIMIT else 'RATE_LIMIT_EXCEEDED'}


def make_recipe(user_id, ingredients, tag):
    """A recipe of the ingredients found, in the tag's style (a soup, a salad, ...)."""
    dish = {'Soup': 'soup', 'Salad': 'salad', 'Quick': 'stir-fry'}.get(tag, 'bake')
    named = ', '.join(ingredients[:-1]) + ' and ' + ingredients[-1] if len(ingredients) > 1 else ingredients[0]
    steps = {'soup': ['Chop the %s.' % named, 'Simmer in 1 l of stock for 20 minutes.', 'Blend until smooth and season.'],
             'salad': ['Wash and slice the %s.' % named, 'Toss with the olive oil and a pinch of salt.'],
             'stir-fry': ['Slice the %s thinly.' % named, 'Fry in the hot olive oil for 5 minutes, stirring.'],
             'bake': ['Heat the oven to 200 C.', 'Chop the %s and toss with the olive oil.' % named,
                      'Bake for 25 minutes, until golden.']}[dish]
    recipe = {'id': uuid.uuid4().hex, 'title': (named + ' ' + dish).capitalize(), 'instructions': steps,
              'isSelected': False,
              'ingredients': [{'name': name, 'amount': '200 g', 'foundInPicture': True} for name in ingredients] +
                             [{'name': 'olive oil', 'amount': '2 tbsp', 'optional': True}]}
    recipes[recipe['id']] = {'user': user_id, 'recipe': recipe}
    return recipe['id']


def poll_recipe_generator(body, user_id):
    generation = generations.get(body['id'])
    if generation is None or generation['user'] != user_id:
        raise Failure(404, 'NOT_FOUND')
    generation['polls'] += 1
    if generation['polls'] < 2:
        return {'status': 'IN_PROGRESS', 'pollingIntervalMilliseconds': 200}
    if 'recipes' not in generation:
        found = [pictures[url]['ingredient'] for url in generation['request']['fileUrls']]
        found = [name for i, name in enumerate(found) if name and name not in found[:i]]
        tags = generation['request'].get('tags') or [None]
        generation['ingredients'] = found
        generation['recipes'] = [make_recipe(user_id, found, tag) for tag in tags] if found else []
    return {'status': 'COMPLETED' if generation['recipes'] else 'NO_RECIPE', 'recipes': generation['recipes'],
            'ingredientsFoundInPictures': generation['ingredients'], 'additionalRequestsAvailable': True}


def user_recipes(user_id, saved_only):
    return {'recipes': [kept['recipe'] for kept in recipes.values()
                        if kept['user'] == user_id and (kept['recipe']['isSelected'] or not saved_only)]}


def save_recipe(body, user_id):
    kept = recipes.get(body['recipeId'])
    if kept is None or kept['user'] != user_id:
        raise Failure(404, 'NOT_FOUND')
    kept['recipe']['isSelected'] = bool(body['isSelected'])
    return {'recipe': kept['recipe']}


GDPR_ROUTES = {'exportUserData': export_user_data, 'deleteUser': delete_user}
# api/user/favorite/v1/<item id>/<call>: the user's mark and reminder on that Surprise Bag
FAVOURITE_ROUTES = {'update': update_favourite,
                    'createOneTimeNotification': lambda item_id, body, user_id: favourite_reminder(item_id, True, user_id),
                    'unsubscribeNotification': lambda item_id, body, user_id: favourite_reminder(item_id, False, user_id)}
# api/order/v8/<order id>/<call>: the user's order
ORDER_ROUTES = {'cancel': cancel_order, 'redeem': redeem_order, 'rateOrder': rate_order, 'rate': rate_order}
# api/invitation/v1/<id>/<call> and api/invitation/v1/order/<call>/<id>
INVITATION_ROUTES = {'accept': accept_invitation, 'disable': disable_invitation, 'regret': regret_invitation}
INVITATION_ORDER_ROUTES = {'fromLink': invitation_from_link, 'getOrder': invitation_order}
# path prefix -> handler of the rest of the path, the body and the session's user
PREFIX_ROUTES = {'api/auth/charity/v1/verification/verify/': verify_charity, 'api/charity/v1/orders/': charity_order}
PREFIX_ROUTES['api/voucher/v4/'] = voucher_details
# the checkout: api/order/v8/<order id>/abort; api/order/v8/create/<item id>; api/paymentMethod/v2/item/<item id>
ORDER_ROUTES['abort'] = abort_order
ORDER_ROUTES['pay'] = pay_order
PREFIX_ROUTES['api/order/v8/create/'] = reserve_order
PREFIX_ROUTES['api/paymentMethod/v2/item/'] = item_payment_methods

# path -> (handler, whether the call needs a session)
ROUTES = {
    'api/auth/v5/authByEmail': (auth_by_email, False),
    'api/auth/v5/signUpByEmail': (sign_up_by_email, False),
    'api/auth/v5/authByRequestPin': (auth_by_pin, False),
    'api/auth/v5/authByRequestPollingId': (auth_by_polling_id, False),
    'api/auth/v5/authByRequestToken': (auth_by_token, False),
    'api/auth/v5/loginByDirectWebToAppLoginToken': (log_in_by_web_token, False),
    'stub/webToAppTokens': (web_to_app_token, False),
    'api/auth/v5/logout': (logout, True),
    'api/token/v1/refresh': (refresh, False),
    'api/app/v1/app_settings': (lambda body, user_id: app_settings, False),
    'api/app/v1/onStartup': (startup, True),
    'api/app/v1/user_settings': (lambda body, user_id: user_settings(user_id), True),
    'api/user/v2': (lambda body, user_id: public_user(user_id), True),
    'api/user/v2/update': (update_user, True),
    'api/user/v2/emailChangeRequest': (request_email_change, True),
    'api/user/device/v1/setUserDevice': (set_user_device, True),
    'api/app/v1/savePushToken': (save_push_token, True),
    'api/useronboarding/v1/save': (save_onboarding_survey, True),
    'api/userpointsofinterest/v1/save': (save_points_of_interest, True),
    'api/tracking/v1/events': (track_events, False),
    'api/tracking/v1/anonymousEvents': (track_events, False),
    'api/widget/v1/getfavorites': (favourite_widget, True),
    'api/item/v9/favorites': (favourite_items, True),
    'api/user/v1/getPushNotificationSettings': (get_push_settings, True),
    'api/user/v1/updatePushNotificationSettings': (update_push_settings, True),
    'api/store/v1/hidden/unlock': (unlock_hidden_store, True),
    'api/store/v1/hidden/remove': (remove_hidden_store, True),
    'api/store/v1/hidden': (hidden_store_items, True),
    'stub/hiddenStores': (add_hidden_store, False),
    'api/voucher/v4/add': (add_voucher, True),
    'api/voucher/v4/active': (lambda body, user_id: {'vouchers': [v for v in vouchers.get(user_id, [])
                                                                  if v.get('state', 'ACTIVE') == 'ACTIVE']}, True),
    'api/voucher/v4/used': (lambda body, user_id: {'vouchers': [v for v in vouchers.get(user_id, [])
                                                                if v.get('state') in ('USED', 'EXPIRED')]}, True),
    'stub/voucherCodes': (add_voucher_code, False),
    'api/user/rewards/v2': (lambda body, user_id: {'special_rewards': special_rewards.get(user_id, [])}, True),
    'stub/specialRewards': (give_special_reward, False),
    'stub/loyaltyCard': (lambda body, user_id: loyalty_cards.update({user_ids[body['email']]: dict(body, since=iso_time(time.time()))}) or {},
                         False),
    'api/support/v2/consumer': (consumer_support, True),
    'api/support/v2/consumer/refund/choice': (choose_refund, True),
    'stub/refundOffers': (lambda body, user_id: refund_offers.update({body['refunding_uuid']: body['refund_options']}) or {},
                          False),
    'stub/appSettings': (lambda body, user_id: app_settings.update(body) or app_settings, False),
    'stub/salesEnd': (set_sales_end, False),
    'api/paymentMethod/v2': (lambda body, user_id: {'consumer_saved_psp_payment_methods': saved_cards.get(user_id, [])}, True),
    'api/paymentMethod/v2/savedpaymentmethod/delete': (delete_saved_card, True),
    'stub/savedPaymentMethods': (lambda body, user_id: saved_cards.setdefault(user_id, []).append(body['method']) or {}, True),
    'api/charity/v1/support': (charity_support, True),
    'api/support/v1/business': (business_support, True),
    'api/discover/v1': (discover, True),
    'api/discover/v1/bucket': (discover_bucket, True),
    'api/charity/userdetails/v1': (charity_details, True),
    'api/charity/userdetails/v1/update': (update_charity_notification_settings, True),
    'api/charityschedule/v1': (lambda body, user_id: week_days(charity_of.get(user_id), body['start_date'], body['end_date']), True),
    'api/charityschedule/v1/general': (lambda body, user_id: schedules.get(charity_of.get(user_id), {}), True),
    'api/charityschedule/v1/general/update': (update_schedule, True),
    'stub/charities': (lambda body, user_id: charities.update({body['charity_id']: body}) or {}, False),
    'stub/charityOrders': (add_charity_order, False),
    'stub/myStore': (lambda body, user_id: users[user_id].update({'my_store_url': body['url']}) or
                     users[user_id]['settings'].update({'my_store_url': body['url']}) or {}, True),
    'api/user/v2/profileDetails': (profile_details, True),
    'api/user/v2/profileFeature/transition': (transition_profile_card, True),
    'api/user/v2/profileFeature/dismissNotification': (lambda body, user_id: {}, True),
    'api/user/v2/dismissProfilePageNewVoucherTooltip': (
        lambda body, user_id: voucher_tooltips_seen.update({user_id: len(vouchers.get(user_id, []))}) or {}, True),
    'api/charity/v1/orders/history': (charity_order_history, True),
    'api/charity/v3/home': (charity_home, True),
    'api/user/c2c-referral/v1/details': (referral_details, True),
    'api/user/impact/v2/moneySaved': (money_saved, True),
    'api/user/impact/v2/co2eSaved': (lambda body, user_id: {'co2e_saved': CO2E_PER_ITEM_KG * sum(
        o['quantity'] for o in collected(user_id))}, True),
    'api/user/v1/badges': (user_badges, True),
    'api/order/v8': (list_orders, True),
    'api/order/v8/active': (active_orders, True),
    'stub/orders': (create_order, True),
    'api/item/v9': (list_items, True),
    'api/itemmap/v1/clusters': (map_clusters, True),
    'api/location/v1/search': (search_places, True),
    'api/manufactureritem/basket/v1': (price_basket, True),
    'api/manufactureritem/basket/v1/priceSpecifications': (basket_price_specifications, True),
    'api/manufactureritem/v2': (manufacturer_items, True),
    'api/manufactureritem/v2/recommendation': (lambda body, user_id: recommended_parcel(
        user_id, [body.get('recently_purchases_item_id')]), True),
    'api/manufactureritem/v2/basket/recommendation': (lambda body, user_id: recommended_parcel(
        user_id, body.get('exclude_from_recommendation_item_ids') or []), True),
    'api/user/v2/getAddresses': (get_addresses, True),
    'api/user/v2/updateAddress': (update_address, True),
    'api/user/v2/getDeliveryInfo': (delivery_info, True),
    'api/recipe/v3/tags': (lambda body, user_id: [{'text': tag} for tag in RECIPE_TAGS], True),
    'api/recipe/v3/uploadPictures': (upload_pictures, True),
    'api/recipe/v3/async/recipeGenerator/start': (start_recipe_generator, True),
    'api/recipe/v3/currentStatus': (recipe_status, True),
    'api/recipe/v3/async/recipeGenerator/polling': (poll_recipe_generator, True),
    'api/recipe/v3/listFullRecipes': (lambda body, user_id: user_recipes(user_id, False), True),
    'api/recipe/v3/listBriefRecipes': (lambda body, user_id: user_recipes(user_id, True), True),
    'api/recipe/v3/saveRecipe': (save_recipe, True),
}
# the photos that go with a message to support: api/support/v2/uploading/files
support_pictures = {}  # picture URL -> its file name


def upload_support_pictures(parts, user_id):
    urls = [base_url + 'stub/pictures/' + uuid.uuid4().hex for _ in parts]
    support_pictures.update(zip(urls, (filename for filename, _ in parts)))
    return {'urls': urls}


ROUTES['api/support/v2/uploading/files'] = (upload_support_pictures, True)
# the checkout of a basket: api/order/v8/createMultipleItemsOrder
ROUTES['api/order/v8/createMultipleItemsOrder'] = (reserve_basket_order, True)
# the ways to pay for a basket: api/paymentMethod/v2/basket, as for an item
ROUTES['api/paymentMethod/v2/basket'] = (lambda body, user_id: item_payment_methods(None, body, user_id), True)


def delivery_options(body, user_id):
    """The ways that a parcel (or a basket's parcels) can reach one of the user's saved addresses: home delivery,
    in PARCEL_DELIVERY, preselected; none for an address that the user has not saved."""
    address = next((a for a in users[user_id].get('addresses', [])
                    if a.get('user_address_id') == body.get('user_address_id')), None)
    if address is None:
        return {'delivery_options': []}
    home = {'delivery_option_id': 'home-' + address['user_address_id'], 'delivery_method': 'HOME',
            'title': 'Home delivery, ' + PARCEL_DELIVERY}
    options = [home] + pickup_points(address)
    for option in options:   # by noon (UTC) of the third day from today, a time without its zone (the app adds Z)
        option['expected_delivery_time'] = (date.today() + timedelta(days=3)).isoformat() + 'T12:00:00'
    chosen = users[user_id].get('delivery_option')
    preselected = chosen if any(o['delivery_option_id'] == chosen for o in options) else home['delivery_option_id']
    return {'delivery_options': options, 'preselected_delivery_option_id': preselected,
            'first_delivery_method_shown': 'HOME'}


# the delivery options for a checkout's delivery address: api/order/v8/getDeliveryOptions {item_id, user_address_id,
# quantity}, api/order/v8/getBasketDeliveryOptions {basket_id, user_address_id, store_id}
ROUTES['api/order/v8/getDeliveryOptions'] = (delivery_options, True)
ROUTES['api/order/v8/getBasketDeliveryOptions'] = (delivery_options, True)


def pickup_points(address):
    """The pick-up points in the city of a delivery address: PICKUP_POINTS, each named after the city."""
    return [{'delivery_option_id': 'pickup-%s-%d' % (address['user_address_id'], n), 'delivery_method': 'PICKUP_POINT',
             'title': '%s, %s' % (name, address.get('city', '')), 'address': '%d %s, %s' % (n + 1, street, address.get('city', '')),
             'distance': 0.5 * (n + 1)} for n, (name, street) in enumerate(PICKUP_POINTS)]


PICKUP_POINTS = [('Corner shop', 'High Street'), ('Post office', 'Station Road')]   # a city's pick-up points


def select_delivery_option(body, user_id):
    """The delivery option that the user chose for the checkout's parcels: the next delivery options preselect it. The
    option that is chosen already changes nothing, and is refused (ALREADY_SELECTED)."""
    if users[user_id].get('delivery_option') == body.get('delivery_option_id'):
        raise Failure(409, 'ALREADY_SELECTED')
    users[user_id]['delivery_option'] = body.get('delivery_option_id')
    return {}


# the user's choice of a delivery option (a pick-up point, or home delivery): api/order/v8/selectDeliveryOption
# {delivery_option_id}
ROUTES['api/order/v8/selectDeliveryOption'] = (select_delivery_option, True)


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, payload):
        data = b'' if payload is None else json.dumps(payload).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def session_user(self):
        token = (self.headers.get('Authorization') or '').removeprefix('Bearer ')
        user_id, expiry = access_tokens.get(token, (None, 0))
        return user_id if expiry > time.time() else None

    def do_POST(self):
        path = urlparse(self.path).path.strip('/')
        length = int(self.headers.get('Content-Length') or 0)
        raw = self.rfile.read(length) if length else b''
        with lock:
            route = ROUTES.get(path)
            parts = path.split('/')
            if route is None and len(parts) == 5 and parts[:3] == ['api', 'gdpr', 'v1'] and parts[4] in GDPR_ROUTES:
                if parts[3] != self.session_user():
                    return self.answer(401 if self.session_user() is None else 403, {'errors': [{'code': 'UNAUTHORIZED'}]})
                route = (GDPR_ROUTES[parts[4]], True)
            if route is None and len(parts) == 6 and parts[:4] == ['api', 'user', 'favorite', 'v1'] and parts[5] in FAVOURITE_ROUTES:
                route = (lambda body, user_id: FAVOURITE_ROUTES[parts[5]](parts[4], body, user_id), True)
            if route is None and len(parts) == 6 and parts[:4] == ['api', 'user', 'rewards', 'v2'] and parts[5] == 'redeem':
                route = (lambda body, user_id: redeem_special_reward(parts[4], user_id), True)
            if route is None and len(parts) == 5 and parts[:3] == ['api', 'app', 'v2'] and parts[4] == 'myStoreOnboardingUrl':
                route = (lambda body, user_id: {'url': base_url + 'mystore/signup/' + parts[3]}, False)
            if route is None and len(parts) == 4 and parts[:3] == ['api', 'store', 'v4']:
                route = (lambda body, user_id: store(parts[3], body), True)
            if route is None and parts[:3] == ['api', 'order', 'v8'] and len(parts) == 5 and parts[3] in charity_orders \
                    and parts[4] == 'redeem':
                route = (lambda body, user_id: redeem_charity_order(parts[3], body, user_id), True)
            if route is None and parts[:3] == ['api', 'order', 'v8'] and len(parts) in (4, 5):
                call = (lambda order, body, user_id: {'order': public_order(order, user_id)}) if len(parts) == 4 \
                    else ORDER_ROUTES.get(parts[4])
                route = call and (lambda body, user_id: call(own_order(parts[3], user_id), body, user_id), True)
            if route is None and parts[:3] == ['api', 'manufacturer', 'order'] and len(parts) == 5 and parts[4] == 'rate':
                route = (lambda body, user_id: rate_order(own_order(parts[3], user_id), body, user_id), True)
            if route is None and parts[:3] == ['api', 'invitation', 'v1']:
                tail = parts[3:]
                if len(tail) == 3 and tail[0] == 'order' and tail[2] == 'createOrEnable':
                    call, key = share_order, tail[1]
                elif len(tail) == 3 and tail[0] == 'order':
                    call, key = INVITATION_ORDER_ROUTES.get(tail[1]), tail[2]
                elif len(tail) == 2 and tail[0] == 'order':
                    call, key = buyer_invitation, tail[1]
                elif len(tail) == 1:
                    call, key = invitation_state, tail[0]
                else:
                    call, key = len(tail) == 2 and INVITATION_ROUTES.get(tail[1]), tail[0]
                route = call and (lambda body, user_id: call(key, body, user_id), True)
            if route is None and len(parts) == 5 and parts[:3] == ['api', 'item', 'v9'] and parts[4] == 'getExtendedPriceSpecifications':
                route = (lambda body, user_id: price_specifications(parts[3], body, user_id), True)
            if route is None and len(parts) == 4 and parts[:3] == ['api', 'item', 'v9']:
                route = (lambda body, user_id: item(parts[3], body, user_id), True)
            for prefix, prefix_call in PREFIX_ROUTES.items():
                if route is None and path.startswith(prefix):
                    route = (lambda body, user_id, f=prefix_call, rest=path[len(prefix):]: f(rest, body, user_id), True)
            if route is None:
                return self.answer(404, {'errors': [{'code': 'NOT_FOUND'}]})
            handler, needs_session = route
            user_id = self.session_user()
            if needs_session and user_id is None:
                return self.answer(401, {'errors': [{'code': 'UNAUTHORIZED'}]})
            try:
                content_type = self.headers.get('Content-Type') or ''
                body = multipart_parts(content_type, raw) if content_type.startswith('multipart/') \
                    else json.loads(raw) if raw.strip() else {}
                result = handler(body, user_id)
            except Failure as failure:
                return self.answer(failure.status, {'errors': [{'code': failure.code}]})
            except (ValueError, AttributeError):
                return self.answer(400, {'errors': [{'code': 'BAD_REQUEST'}]})
            self.answer(202 if result is None else 200, result)

    def do_GET(self):
        url = urlparse(self.path)
        path = url.path.strip('/')
        with lock:
            if path == 'env/v1/list.json':  # the backends that the app's environment switch lists: this one
                return self.answer(200, {'entries': [{'name': 'Backend stand-in', 'url': base_url}]})
            if path == 'stub/outbox':
                email = parse_qs(url.query).get('email', [None])[0]
                return self.answer(200, [m for m in outbox if email in (None, m['to'])])
            if path == 'stub/events':
                return self.answer(200, events)
            if path == 'stub/devices':
                return self.answer(200, devices.get(user_ids.get(parse_qs(url.query).get('email', [None])[0]), []))
            if path == 'stub/onboarding':
                return self.answer(200, onboarding_answers.get(user_ids.get(parse_qs(url.query).get('email', [None])[0]), []))
            if path == 'stub/pointsOfInterest':
                return self.answer(200, points_of_interest.get(user_ids.get(parse_qs(url.query).get('email', [None])[0]), {}))
            if path.startswith('stub/confirmEmail/') and path[len('stub/confirmEmail/'):] in email_changes:
                confirm_email_change(path[len('stub/confirmEmail/'):])
                return self.answer(200, {})
            if path.startswith('stub/approve/') and path[len('stub/approve/'):] in pending:
                pending[path[len('stub/approve/'):]]['approved'] = True
                return self.answer(200, {})
        self.answer(404, {'errors': [{'code': 'NOT_FOUND'}]})

    def log_message(self, fmt, *args):
        sys.stderr.write('backend: %s\n' % (fmt % args))


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8470
    global base_url
    server = ThreadingHTTPServer(('localhost', port), Handler)
    base_url = 'http://localhost:%d/' % server.server_address[1]
    print('backend stand-in on http://localhost:%d/' % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
